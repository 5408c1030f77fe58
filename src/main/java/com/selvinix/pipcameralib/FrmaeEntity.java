package com.selvinix.pipcameralib;

/**
 * One frame of the frame list: the mask's offset (dx, dy) inside the shade, in shade pixels, and
 * the drawables of the alpha mask, the shade art and the list thumbnail.
 */
public class FrmaeEntity {
    /**
     * This is where the mask's top-left sits inside the shade. For frame i it is pos[2 * i] and
     * pos[2 * i + 1] of UtilityFrmae.
     */
    public int dx;
    public int dy;
    public int maskId;
    public int shadeId;
    public int iconId;

    public FrmaeEntity(int dx, int dy, int maskId, int shadeId, int iconId) {
        this.dx = dx;
        this.dy = dy;
        this.maskId = maskId;
        this.shadeId = shadeId;
        this.iconId = iconId;
    }
}
