/*
 * Orders gallery folders by image count, largest first, by subtracting the left count from the
 * right; for counts 5 and 12 it returns 7, so the 12-image folder sorts ahead.
 */
package app.gallery2;

import com.sysalor.common.bean.gallery.GalleryFolder;

import java.util.Comparator;

public final class FolderCountComparator implements Comparator {
    public static final FolderCountComparator INSTANCE = new FolderCountComparator();

    @Override
    public final int compare(Object first, Object second) {
        GalleryFolder left = (GalleryFolder) first;
        GalleryFolder right = (GalleryFolder) second;
        GalleryImageLoader.InstanceHolder holder = GalleryImageLoader.holder;
        return right.getCount() - left.getCount();
    }
}
