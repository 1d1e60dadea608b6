/*
 * Checks that Bgsthelp sets the fade_in and fade_out transition while opening, as recorded by its
 * shadow, and that tapping its back view finishes it.
 */
package com.PeldaTro.waterfall.photoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BgsthelpTest {

    @Test
    public void helpOpensWithItsFadeAndBackClosesIt() {
        Bgsthelp help = Robolectric.buildActivity(Bgsthelp.class).setup().get();
        assertEquals(R.anim.fade_in, shadowOf(help).getPendingTransitionEnterAnimationResourceId());
        assertEquals(R.anim.fade_out, shadowOf(help).getPendingTransitionExitAnimationResourceId());

        help.findViewById(R.id.back).performClick();
        assertTrue(help.isFinishing());
    }
}
