/*
 * Packages the arguments for one page of images, so an Observable can run
 * GalleryImageLoader.queryImages when subscribed, with the emitter receiving the page or the
 * error. The page size is fixed at 40 for every task, and page numbers start at 0.
 */
package app.gallery2;

import java.util.List;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class ImageQueryTask implements ObservableOnSubscribe {
    public final String[] relativePaths;
    public final String[] mimeTypes;
    public final List ignoredFolders;
    public final int page;
    public final int pageSize;
    public final GalleryImageLoader owner;

    public ImageQueryTask(String[] relativePaths, String[] mimeTypes, List ignoredFolders, int page, GalleryImageLoader owner) {
        this.relativePaths = relativePaths;
        this.mimeTypes = mimeTypes;
        this.ignoredFolders = ignoredFolders;
        this.page = page;
        this.pageSize = 40;
        this.owner = owner;
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        GalleryImageLoader.queryImages(relativePaths, mimeTypes, ignoredFolders, page, pageSize, owner, emitter);
    }
}
