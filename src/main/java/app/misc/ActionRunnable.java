/*
 * Packs a kind code, a target and an argument so that one Runnable class can carry several
 * different deferred calls. run() casts the target and argument to the types its kind expects and
 * makes that call. Kinds 0 to 7 each have their own case, and any other value falls to the default
 * branch. The casts are unchecked, so a mismatch between the kind and the objects passed only
 * fails, with ClassCastException, when run() executes.
 */
package app.misc;

import android.app.job.JobParameters;
import android.graphics.Typeface;
import android.os.HandlerThread;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.strictmode.FragmentStrictMode;
import androidx.fragment.app.strictmode.Violation;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.sysalor.aichatnew.mvvm.model.bean.music.Txt2musicInfo;
import com.sysalor.aichatnew.mvvm.ui.service.MusicPlayService;
import com.sysalor.common.view.widget.TextureVideoView;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.zhpan.bannerview.BannerViewPager;

import java.util.List;

import org.greenrobot.eventbus.util.AsyncExecutor;

/**
 * Runs one of several deferred actions, selected by {@code kind}, on a target with one argument.
 */
public final class ActionRunnable implements Runnable {
   /**
    * Selects the branch in run(); every value outside 0 to 7 reaches the default case.
    */
   public final int kind;
   public final Object target;
   public final Object argument;

   /**
    * Parameters come in the order target, argument, kind; callers must pair each kind with objects
    * of the types that case casts to.
    */
   public ActionRunnable(Object target, Object argument, int kind) {
      this.kind = kind;
      this.target = target;
      this.argument = argument;
   }

   @Override
   public final void run() {
      switch(this.kind) {
      case 0:
         FontLoader.FontCallback.deliverFont((FontLoader.FontCallback)this.target, (Typeface)this.argument);
         return;
      case 1:
         String fragmentName = (String)this.target;
         Violation violation = (Violation)this.argument;
         FragmentStrictMode strictMode = FragmentStrictMode.INSTANCE;
         // Logs the fragment name and violation first, then throws the violation itself, so this
         // kind never returns normally.
         Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in " + fragmentName, violation);
         throw violation;
      case 2:
         BaseLoadMoreModule.c((BaseLoadMoreModule)this.target, (RecyclerView.o_2)this.argument);
         return;
      case 3:
         View.OnLongClickListener listener = (View.OnLongClickListener)this.target;
         View view = (View)this.argument;
         // The boolean returned by the listener is discarded.
         listener.onLongClick(view);
         return;
      case 4:
         MusicPlayService service = (MusicPlayService)this.target;
         Txt2musicInfo info = (Txt2musicInfo)this.argument;
         MusicPlayService.Companion companion = MusicPlayService.Companion;
         service.play(info);
         return;
      case 5:
         TextureVideoView videoView = (TextureVideoView)this.target;
         // run() returns nothing, so the playing state is reported only by writing into the first
         // slot of this array, which must have at least one element.
         int[] result = (int[])this.argument;
         HandlerThread handlerThread = TextureVideoView.handlerThread;
         // Reports through the array whether the video is currently playing.
         if (videoView.isInPlaybackState() && videoView.mediaPlayer.isPlaying()) {
            result[0] = 1;
         } else {
            result[0] = 0;
         }

         return;
      case 6:
         JobInfoSchedulerService.a((JobInfoSchedulerService)this.target, (JobParameters)this.argument);
         return;
      case 7:
         BannerViewPager.b((BannerViewPager)this.target, (List)this.argument);
         return;
      default:
         // Any kind other than 0 to 7 lands here, so an unexpected kind still casts its target to
         // AsyncExecutor.
         AsyncExecutor.a((AsyncExecutor)this.target, (AsyncExecutor.RunnableEx)this.argument);
      }
   }
}
