// Stand-in for the image picker library's settings (its ImagePicker singleton), under the name the
// scanner uses. Only the options the app sets are kept; the stand-in's grid reads selectLimit.
package picker;

import com.cysanix.valranex.common.utils.imagepicker.loader.ImageLoader;
import com.cysanix.valranex.common.utils.imagepicker.view.CropImageView;

public class ImagePickerOptions {
    private static final ImagePickerOptions INSTANCE = new ImagePickerOptions();

    public ImageLoader imageLoader;
    public boolean multiMode = true;
    public boolean showCamera = true;
    public boolean crop = true;
    public int selectLimit = 9;
    public boolean saveRectangle;
    public CropImageView.Style style = CropImageView.Style.RECTANGLE;
    /**
     * These four stay 0 here until the app sets them. ImagePicker starts focusWidth and
     * focusHeight at 280 and outPutX and outPutY at 800.
     */
    public int focusWidth, focusHeight, outPutX, outPutY;

    public static ImagePickerOptions getInstance() {
        return INSTANCE;
    }

    public void setImageLoader(ImageLoader imageLoader) { this.imageLoader = imageLoader; }
    public void setMultiMode(boolean multiMode) { this.multiMode = multiMode; }
    public void setShowCamera(boolean showCamera) { this.showCamera = showCamera; }
    public void setCrop(boolean crop) { this.crop = crop; }
    public void setSelectLimit(int selectLimit) { this.selectLimit = selectLimit; }
    public void setSaveRectangle(boolean saveRectangle) { this.saveRectangle = saveRectangle; }
    public void setStyle(CropImageView.Style style) { this.style = style; }
    public void setFocusWidth(int focusWidth) { this.focusWidth = focusWidth; }
    public void setFocusHeight(int focusHeight) { this.focusHeight = focusHeight; }
    public void setOutPutX(int outPutX) { this.outPutX = outPutX; }
    public void setOutPutY(int outPutY) { this.outPutY = outPutY; }
}
