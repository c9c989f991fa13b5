/*
 * Compares gallery folders by image count, or files through CrashlyticsReportPersistence.c,
 * depending on mode; two shared instances cover both modes.
 */
package app.gallery3;

import com.sysalor.common.bean.gallery.GalleryFolder;
import com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence;

import java.io.File;
import java.util.Comparator;

public final class SortComparator implements Comparator {
   public final int mode;
   public static final SortComparator folderCountComparator = new SortComparator(0);
   public static final SortComparator fileComparator = new SortComparator(1);

   public SortComparator(int mode) {
      super();
      this.mode = mode;
   }

   @Override
   public final int compare(Object o1, Object o2) {
      switch(this.mode) {
      case 0: {
         GalleryFolder first = (GalleryFolder)o1;
         GalleryFolder second = (GalleryFolder)o2;
         GalleryImageRepository.Companion companion = GalleryImageRepository.companion;
         // This sorts by count in descending order: with o1 at count 5 and o2 at 12 it returns 12
         // - 5 = 7, so the larger folder sorts first.
         return second.getCount() - first.getCount();
      }
      default:
         // Any mode other than 0 takes this branch, so both arguments must be Files.
         return CrashlyticsReportPersistence.c((File)o1, (File)o2);
      }
   }
}
