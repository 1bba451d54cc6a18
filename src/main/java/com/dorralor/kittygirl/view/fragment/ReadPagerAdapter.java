/*
 * Pager adapter that picks a reading fragment for each Pager from its type, photo count and
 * content length.
 */
package com.dorralor.kittygirl.view.fragment;

import android.support.v4.app.Fragment;

import com.dorralor.kittygirl.data.Pager;

import fast.library.fragment.BaseLoadingFragment;

import java.util.List;

public class ReadPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {

    final ReadFragment fragment;
    List<Pager> pagers;

    public ReadPagerAdapter(ReadFragment fragment, android.support.v4.app.FragmentManager fm, List pagers) {
        super(fm);
        this.fragment = fragment;
        this.pagers = pagers;
    }

    @Override
    public Fragment getItem(int position) {

        BaseLoadingFragment result = null;
        Pager pager = pagers.get(position);

        // Types 2 and 10 become ArticleDiaryFragment unless the pager has exactly one photo and
        // content under 100 characters, which goes to PhotoDiaryFragment. For example, one photo
        // with 40 characters gives the photo page, while two photos or no photo list give the
        // article page. Type 1 always gives PhotoDiaryFragment.
        switch (pager.getType()) {
            case 2:
            case 10:
                if ((null == pager.getPhotos() || pager.getPhotos().size() != 1 || pager.getContent().length() >= 100)) {
                    result = new ArticleDiaryFragment();
                    ((ArticleDiaryFragment) result).setPager(pager);
                } else {            //1张 100字-》图文
                    PhotoDiaryFragment photoDiaryFragment = new PhotoDiaryFragment();
                    photoDiaryFragment.setPager(pager);
                    result = photoDiaryFragment;
                }

                break;

            case 1:
                PhotoDiaryFragment photoDiaryFragment = new PhotoDiaryFragment();
                photoDiaryFragment.setPager(pager);
                result = photoDiaryFragment;
                break;
        }

        return result;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages.
        return null != pagers ? pagers.size() : 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return super.getPageTitle(position);
    }

}
