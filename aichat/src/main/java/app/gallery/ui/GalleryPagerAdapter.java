/*
 * Feeds a ViewPager2 with one GalleryImageFragment per GalleryFolder, in list order. Each page
 * gets its folder's relative path under the "folder_path" argument. Every created page is also
 * recorded by position in a map of weak references, which does not keep pages from being
 * collected.
 */
package app.gallery.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.sysalor.aichat.mvvm.ui.fragment.gallery.GalleryImageFragment;
import com.sysalor.common.bean.gallery.GalleryFolder;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class GalleryPagerAdapter extends FragmentStateAdapter {
    public final List<GalleryFolder> folders;
    /**
     * Keys are boxed page positions, and values are WeakReferences to the fragment last created
     * for that position.
     */
    public final HashMap fragments = new HashMap();

    public GalleryPagerAdapter(FragmentActivity activity, List<GalleryFolder> folders) {
        super(activity);
        Intrinsics.checkNotNullParameter(folders, "folders");
        this.folders = folders;
    }

    @Override
    public Fragment createFragment(int position) {
        GalleryFolder folder = this.folders.get(position);
        GalleryImageFragment.Companion companion = GalleryImageFragment.Companion;
        String relativePath = folder.getRelativePath();
        Objects.requireNonNull(companion);
        // Throws if the folder has no relative path, before any fragment is built.
        Intrinsics.checkNotNullParameter(relativePath, "folderPath");
        Fragment fragment = new GalleryImageFragment();
        Bundle bundle = new Bundle();
        bundle.putString("folder_path", relativePath);
        fragment.setArguments(bundle);
        // A page re-created for the same position overwrites the earlier entry.
        this.fragments.put(Integer.valueOf(position), new WeakReference(fragment));
        return fragment;
    }

    @Override
    public int getItemCount() {
        return this.folders.size();
    }
}
