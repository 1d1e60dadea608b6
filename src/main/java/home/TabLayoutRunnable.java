/*
 * Wires one of Getphoto's four tab layouts to its pager when run, so it is meant to be posted
 * rather than called at construction. The which code chosen at construction picks the tab-layout
 * and pager pair.
 */
package home;

import com.PeldaTro.waterfall.photoeditor.Getphoto;

/**
 * Posted to one of Getphoto's tab layouts: gives that tab layout its pager once it is attached.
 * 0 the fourth pair, 1 the third, 2 the first, 3 the second.
 */
public final class TabLayoutRunnable implements Runnable {
    public final Getphoto getphoto;
    public final int which;

    public TabLayoutRunnable(Getphoto getphoto, int which) {
        this.getphoto = getphoto;
        this.which = which;
    }

    @Override
    public void run() {
        switch (which) {
            case 0:
                getphoto.onSubTabLayout.setupWithViewPager(getphoto.onSubPager);
                break;
            case 1:
                getphoto.onTopTabLayout.setupWithViewPager(getphoto.onPager);
                break;
            case 2:
                getphoto.topTabLayout.setupWithViewPager(getphoto.topPager);
                break;
            // Any code other than 0, 1 or 2 lands here, so an out-of-range value wires the sub
            // pair instead of failing.
            default:
                getphoto.subTabLayout.setupWithViewPager(getphoto.subPager);
                break;
        }
    }
}
