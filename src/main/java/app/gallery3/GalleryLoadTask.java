/*
 * Holds the arguments for one page of gallery images and runs GalleryImageRepository.queryImages
 * with them each time a subscriber arrives.
 */
package app.gallery3;

import java.util.List;

import rx.ItemEmitter;
import rx.ItemSource;

public final class GalleryLoadTask implements ItemSource {
   public final String[] relativePaths;
   public final String[] mimeTypes;
   public final List ignoredFolders;
   public final int page;
   public final int pageSize;
   public final GalleryImageRepository loader;

   public GalleryLoadTask(String[] relativePaths, String[] mineType, List ignoredFolders, int page, GalleryImageRepository loader) {
      super();
      this.relativePaths = relativePaths;
      this.mimeTypes = mineType;
      this.ignoredFolders = ignoredFolders;
      this.page = page;
      // Page size is fixed at 40, so page n covers query rows 40n to 40n+39.
      this.pageSize = 40;
      this.loader = loader;
   }

   @Override
   public final void subscribe(ItemEmitter emitter) {
      // The query runs synchronously on the subscribing thread and reports through the given
      // emitter.
      GalleryImageRepository.queryImages(this.relativePaths, this.mimeTypes, this.ignoredFolders, this.page, this.pageSize, this.loader, emitter);
   }
}
