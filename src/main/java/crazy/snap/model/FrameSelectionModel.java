/*
 * Pairs a frame's thumbnail and full image as int identifiers, both changeable later; the
 * constructor takes the thumbnail first.
 */
package crazy.snap.model;

public class FrameSelectionModel {

	int frameImg,frameThumb;

	public FrameSelectionModel(int frameThumb, int frameImg) {
		this.frameThumb = frameThumb;
		this.frameImg = frameImg;
	}

	public int getFrameImg() {
		return frameImg;
	}

	public int getFrameThumb() {
		return frameThumb;
	}

	public void setFrameImg(int frameImg) {
		this.frameImg = frameImg;
	}

	public void setFrameThumb(int frameThumb) {
		this.frameThumb = frameThumb;
	}

}
