/*
 * Static state only: the picker is driven through these fields and methods and no instance is
 * made. setLists must run before any ListN is passed to setStickers, since each ListN is null
 * until then and setStickers iterates its argument. setStickers then brings every model's selected
 * flag into line with SelectedSticker. The public lists are edited in place by their callers.
 */
package crazy.snap.sticker_text;

import com.quatera.crazysnap.mirrorcollage.R;

import java.util.ArrayList;

import crazy.snap.model.StickerModel;

/**
 * The sticker picker's data: ten categories of sticker drawables (List1 to List10, the overlay
 * editor's ten sticker pages), the category on show (stickerList) and the picks (SelectedSticker,
 * at most nine, read by the collage when the picker returns). A category keeps its StickerModel
 * objects for the life of the app, so a pick is the same object in whichever list shows it.
 */
public class Glob_Sticker {

    /**
     * Row i becomes List(i+1), its models in the same order as the ids; the rows differ in length.
     */
    private static final int[][] CATEGORIES = {
        {
            R.drawable.s1, R.drawable.s2, R.drawable.s3, R.drawable.s4, R.drawable.s5,
            R.drawable.s6, R.drawable.s7, R.drawable.s8, R.drawable.s9, R.drawable.s10,
            R.drawable.s11, R.drawable.s12, R.drawable.s13, R.drawable.s14, R.drawable.s15,
            R.drawable.s16, R.drawable.s17, R.drawable.s18, R.drawable.s19, R.drawable.s20,
            R.drawable.s21, R.drawable.s22, R.drawable.s23, R.drawable.s24, R.drawable.s25,
            R.drawable.s26, R.drawable.s27, R.drawable.s28, R.drawable.s29, R.drawable.s30
        },
        {
            R.drawable.s31, R.drawable.s32, R.drawable.s33, R.drawable.s34, R.drawable.s35,
            R.drawable.s36, R.drawable.s37, R.drawable.s38, R.drawable.s39, R.drawable.s40,
            R.drawable.s41, R.drawable.s42, R.drawable.s43, R.drawable.s44, R.drawable.s45,
            R.drawable.s46, R.drawable.s47, R.drawable.s48, R.drawable.s49, R.drawable.s50,
            R.drawable.s51, R.drawable.s52, R.drawable.s53, R.drawable.s54, R.drawable.s55,
            R.drawable.s56, R.drawable.s57, R.drawable.s58, R.drawable.s59, R.drawable.s60
        },
        {
            R.drawable.s61, R.drawable.s62, R.drawable.s63, R.drawable.s64, R.drawable.s65,
            R.drawable.s66, R.drawable.s67, R.drawable.s68, R.drawable.s69, R.drawable.s70,
            R.drawable.s71, R.drawable.s72, R.drawable.s73, R.drawable.s74, R.drawable.s75,
            R.drawable.s76, R.drawable.s77, R.drawable.s78, R.drawable.s79, R.drawable.s80,
            R.drawable.s81, R.drawable.s82, R.drawable.s83, R.drawable.s84, R.drawable.s85,
            R.drawable.s86, R.drawable.s87, R.drawable.s88
        },
        {
            R.drawable.s91, R.drawable.s92, R.drawable.s93, R.drawable.s94, R.drawable.s95,
            R.drawable.s96, R.drawable.s97, R.drawable.s98, R.drawable.s99, R.drawable.s100,
            R.drawable.s101, R.drawable.s102, R.drawable.s103, R.drawable.s104, R.drawable.s105,
            R.drawable.s106, R.drawable.s107, R.drawable.s108, R.drawable.s109, R.drawable.s110,
            R.drawable.s111, R.drawable.s112, R.drawable.s113, R.drawable.s114, R.drawable.s115,
            R.drawable.s116, R.drawable.s117, R.drawable.s118, R.drawable.s119, R.drawable.s120,
            R.drawable.s121, R.drawable.s122, R.drawable.s123, R.drawable.s124, R.drawable.s125,
            R.drawable.s126, R.drawable.s127, R.drawable.s128, R.drawable.s129
        },
        {
            R.drawable.s130, R.drawable.s131, R.drawable.s132, R.drawable.s133, R.drawable.s134,
            R.drawable.s135, R.drawable.s136, R.drawable.s137, R.drawable.s138, R.drawable.s139,
            R.drawable.s140, R.drawable.s141, R.drawable.s142, R.drawable.s143, R.drawable.s144,
            R.drawable.s145, R.drawable.s146, R.drawable.s147, R.drawable.s148, R.drawable.s149,
            R.drawable.s150
        },
        {
            R.drawable.s151, R.drawable.s152, R.drawable.s153, R.drawable.s154, R.drawable.s155,
            R.drawable.s156, R.drawable.s157, R.drawable.s158, R.drawable.s159, R.drawable.s160,
            R.drawable.s161, R.drawable.s162, R.drawable.s163, R.drawable.s164, R.drawable.s165,
            R.drawable.s166, R.drawable.s167, R.drawable.s168, R.drawable.s169, R.drawable.s170,
            R.drawable.s171, R.drawable.s172, R.drawable.s173, R.drawable.s174, R.drawable.s175
        },
        {
            R.drawable.s176, R.drawable.s177, R.drawable.s178, R.drawable.s179, R.drawable.s180,
            R.drawable.s181, R.drawable.s182, R.drawable.s183, R.drawable.s184, R.drawable.s185,
            R.drawable.s186, R.drawable.s187, R.drawable.s188, R.drawable.s189, R.drawable.s190,
            R.drawable.s191, R.drawable.s192, R.drawable.s193, R.drawable.s194, R.drawable.s195,
            R.drawable.s196, R.drawable.s197, R.drawable.s198, R.drawable.s199, R.drawable.s200
        },
        {
            R.drawable.s201, R.drawable.s202, R.drawable.s203, R.drawable.s204, R.drawable.s205,
            R.drawable.s206, R.drawable.s207, R.drawable.s208, R.drawable.s209, R.drawable.s210,
            R.drawable.s211, R.drawable.s212, R.drawable.s213, R.drawable.s214, R.drawable.s215,
            R.drawable.s216, R.drawable.s217, R.drawable.s218, R.drawable.s219, R.drawable.s220,
            R.drawable.s221, R.drawable.s222, R.drawable.s223, R.drawable.s224, R.drawable.s225,
            R.drawable.s226, R.drawable.s227, R.drawable.s228, R.drawable.s229
        },
        {
            R.drawable.s230, R.drawable.s231, R.drawable.s232, R.drawable.s233, R.drawable.s234,
            R.drawable.s235, R.drawable.s236, R.drawable.s237, R.drawable.s238, R.drawable.s239,
            R.drawable.s240, R.drawable.s241
        },
        {
            R.drawable.s242, R.drawable.s243, R.drawable.s244, R.drawable.s245, R.drawable.s246,
            R.drawable.s247, R.drawable.s248, R.drawable.s249, R.drawable.s250, R.drawable.s251,
            R.drawable.s252, R.drawable.s253, R.drawable.s254, R.drawable.s255, R.drawable.s256,
            R.drawable.s257, R.drawable.s258, R.drawable.s259
        }
    };

    /**
     * Empty until setStickers points it at a category list; it is that same list object, not a
     * copy, so changes made through it change the category.
     */
    public static ArrayList<StickerModel> stickerList = new ArrayList<>();
    /**
     * Its membership decides each model's flag whenever setStickers runs.
     */
    public static ArrayList<StickerModel> SelectedSticker = new ArrayList<>();
    /**
     * Null until setLists runs, then set for the rest of the process.
     */
    public static ArrayList<StickerModel> List1, List2, List3, List4, List5, List6, List7, List8, List9, List10;

    /**
     * Builds the ten categories the first time; later calls keep the lists already built.
     */
    public static void setLists() {
        // All ten are assigned together, so List1 alone shows whether the categories exist; a
        // second call keeps their objects and flags.
        if (List1 != null) {
            return;
        }
        List1 = models(CATEGORIES[0]);
        List2 = models(CATEGORIES[1]);
        List3 = models(CATEGORIES[2]);
        List4 = models(CATEGORIES[3]);
        List5 = models(CATEGORIES[4]);
        List6 = models(CATEGORIES[5]);
        List7 = models(CATEGORIES[6]);
        List8 = models(CATEGORIES[7]);
        List9 = models(CATEGORIES[8]);
        List10 = models(CATEGORIES[9]);
    }

    /**
     * A new list on each call, with one new model per id, all starting unselected.
     */
    private static ArrayList<StickerModel> models(int[] ids) {
        ArrayList<StickerModel> list = new ArrayList<>();
        for (int id : ids) {
            list.add(new StickerModel(id, false));
        }
        return list;
    }

    /**
     * Shows a category: each sticker is marked as picked exactly when SelectedSticker holds it,
     * which also clears the marks of picks the caller has since cleared.
     */
    public static void setStickers(ArrayList<StickerModel> list) {
        // contains compares with the model's equals, so a sticker shows as picked exactly while
        // SelectedSticker holds a match for it.
        for (StickerModel model : list) {
            model.setSelected(SelectedSticker.contains(model));
        }
        // Stores the reference itself, so stickerList and the chosen ListN are one object from
        // here on.
        stickerList = list;
    }
}
