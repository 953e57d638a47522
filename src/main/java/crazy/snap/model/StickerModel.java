/*
 * Holds a sticker's int identifier and whether it is selected. The id is stored boxed but always
 * set from an int, so the getter never unboxes null.
 */
package crazy.snap.model;

public class StickerModel {

	Integer stickerId;
	boolean selected;

	public StickerModel(int stickerId, boolean selected) {
		this.stickerId = stickerId;
		this.selected = selected;
	}

	public int getStickerId() {
		return stickerId;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public void setStickerId(int stickerId) {
		this.stickerId = stickerId;
	}
}
