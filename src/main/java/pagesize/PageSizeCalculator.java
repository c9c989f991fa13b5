/*
 * Computes display sizes for PDF pages so they fit a view under a FitPolicy, doing all the work in
 * the constructor. One page size is fitted to the view, and the scale found there is applied to
 * the other page size. The default branch matches widths, HEIGHT matches heights, and BOTH keeps
 * pages within both view bounds. Only BOTH sets both scale fields; the other branches leave one of
 * them at 0.
 */
package pagesize;

import app.geometry.SizeF;

import com.sysalor.pdfviewer.util.FitPolicy;
import com.shockwave.pdfium.util.Size;

public final class PageSizeCalculator {
    public final FitPolicy fitPolicy;

    /**
     * Holds the view size passed to the constructor, not a page size.
     */
    public final Size pageSize;

    public final boolean fitEnabled;

    public SizeF primarySize;

    public SizeF secondarySize;

    public float primaryScale;

    public float secondaryScale;

    public PageSizeCalculator(
            FitPolicy fitPolicy,
            Size assignedOriginalPageSize,
            Size assignedCurrentPageSize,
            Size assignedViewSize,
            boolean assignedFitEnabled
    ) {
        this.fitPolicy = fitPolicy;
        this.pageSize = assignedViewSize;
        this.fitEnabled = assignedFitEnabled;

        // A null fitPolicy throws NullPointerException when the switch runs.
        switch (fitPolicy) {
            case HEIGHT: {
                // The current page is fitted first. For example, a 600x800 page in a view 1000
                // high gets width floor(1000 / (800 / 600)) = 750 and scale 1000 / 800 = 1.25. The
                // original page is then scaled to height 800 × 1.25, whatever its own size.
                secondarySize = calculateWidthForHeight(assignedCurrentPageSize, assignedViewSize.height);
                secondaryScale = secondarySize.height / assignedCurrentPageSize.height;
                primarySize = calculateWidthForHeight(assignedOriginalPageSize, assignedOriginalPageSize.height * secondaryScale);
                break;
            }
            case BOTH: {
                // firstScale is the factor that fits the original page inside the view. The
                // current page gets that factor as its width target, but the view height still
                // caps it.
                float firstScale = calculateFitBoth(assignedOriginalPageSize, assignedViewSize.width, assignedViewSize.height).width / assignedOriginalPageSize.width;
                secondarySize = calculateFitBoth(assignedCurrentPageSize, assignedCurrentPageSize.width * firstScale, assignedViewSize.height);
                secondaryScale = secondarySize.height / assignedCurrentPageSize.height;
                primarySize = calculateFitBoth(assignedOriginalPageSize, assignedViewSize.width, assignedOriginalPageSize.height * secondaryScale);
                primaryScale = primarySize.width / assignedOriginalPageSize.width;
                break;
            }
            default: {
                // For example, an original 500x1000 page in a view 1080 wide becomes 1080x2160,
                // with scale 2.16. A current 500x250 page then becomes 1080 by floor(1080 / 2) =
                // 540.
                primarySize = calculateHeightForWidth(assignedOriginalPageSize, assignedViewSize.width);
                primaryScale = primarySize.width / assignedOriginalPageSize.width;
                secondarySize = calculateHeightForWidth(assignedCurrentPageSize, assignedCurrentPageSize.width * primaryScale);
                break;
            }
        }
    }

    // Fits the size into both bounds while keeping its aspect ratio
    public final SizeF calculateFitBoth(Size originalSize, float targetWidth, float targetHeight) {
        // The height is first derived from the full target width. If it exceeds targetHeight, the
        // height is pinned to targetHeight and the width is recomputed. For example, a 1000x500
        // page in an 800x300 box gives height 400, which is over 300, so the result is 600x300.
        float aspectRatio = (float) originalSize.width / originalSize.height;
        float tempHeight = (float) Math.floor(targetWidth / aspectRatio);

        if (tempHeight > targetHeight) {
            tempHeight = targetHeight;
            targetWidth = (float) Math.floor(targetHeight * aspectRatio);
        }

        return new SizeF(targetWidth, tempHeight);
    }

    public final SizeF calculateWidthForHeight(Size originalSize, float targetHeight) {
        float originalWidth = originalSize.width;
        // Only the width is floored; the height is returned exactly as given.
        float width = (float) Math.floor(targetHeight / (originalSize.height / originalWidth));
        return new SizeF(width, targetHeight);
    }

    public final SizeF calculateHeightForWidth(Size originalSize, float targetWidth) {
        // The mirror of calculateWidthForHeight: the height is floored and the given width is
        // kept.
        float height = (float) Math.floor(targetWidth / ((float) originalSize.width / originalSize.height));
        return new SizeF(targetWidth, height);
    }
}
