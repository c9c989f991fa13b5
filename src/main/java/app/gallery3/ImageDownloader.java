/*
 * Serves two roles through the same three Object fields. As a ResultSource it copies the image at
 * a url into a folder file named after an id and reports the path. As a critical section it hands
 * the fields to DefaultScheduler.b. Each role casts the fields to its own types, so an instance
 * only works for the role whose types it was built with.
 */
package app.gallery3;

import com.bumptech.glide.Glide;
import com.sysalor.common.util.FileUtil;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import java.io.File;

import kotlin.text.n_2;

import app.MainApplication;
import runtime.Intrinsics;
import rx.ResultEmitter;
import rx.ResultSource;

public final class ImageDownloader implements ResultSource, SynchronizationGuard.CriticalSection {
   public final Object imageId;
   public final Object folder;
   public final Object imageUrl;

   public ImageDownloader(Object imageId, Object folder, Object imageUrl) {
      super();
      this.imageId = imageId;
      this.folder = folder;
      this.imageUrl = imageUrl;
   }

   @Override
   public final void download(ResultEmitter emitter) {
      String id = (String)this.imageId;
      String folderPath = (String)this.folder;
      String url = (String)this.imageUrl;
      Intrinsics.checkNotNullParameter(id, "$imageId");
      Intrinsics.checkNotNullParameter(folderPath, "$folder");
      Intrinsics.checkNotNullParameter(url, "$imageUrl");
      // The extension is taken from just after the index that n_2.C returns, and the file name is
      // the id, a dot and that extension.
      String extension = url.substring(n_2.C(url, ".", 6) + 1);
      Intrinsics.checkNotNullExpressionValue(extension, "this as java.lang.String).substring(startIndex)");
      String fileName = id + "." + extension;
      String filePath = android.support.v4.media.d_2.t(android.support.v4.media.a_2.i(folderPath), File.separator, fileName);
      // An existing file is reported at once, without fetching anything.
      if (FileUtil.isFileExist(filePath)) {
         emitter.onSuccess(filePath);
      } else {
         try {
            // Blocks until Glide delivers the file, so this must run off the main thread; the 2000
            // by 2000 size is passed to submit.
            File downloaded = (File)Glide.with(MainApplication.Companion.getContext()).asFile().load(url).submit(2000, 2000).get();
            if (FileUtil.copyFile(downloaded.getAbsolutePath(), filePath)) {
               emitter.onSuccess(filePath);
            } else {
               // A failed copy reports a generic error, while exceptions from loading or copying
               // go to onError unchanged.
               emitter.onError(new Throwable("download fail"));
            }
         } catch (Throwable e) {
            emitter.onError(e);
         }
      }
   }

   @Override
   public final Object execute() {
      TransportContext transportContext = (TransportContext)this.folder;
      EventInternal event = (EventInternal)this.imageUrl;
      return DefaultScheduler.b((DefaultScheduler)this.imageId, transportContext, event);
   }
}
