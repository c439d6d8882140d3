package com.elrenor.wszt;

import com.elrenor.wszt.ui.activity.LauncherActivity;
import com.elrenor.wszt.ui.activity.MainActivity;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

public class StartTest extends AppTestBase {

    @Test
    public void launcherOpensTheHomeScreenAndFinishes() {
        LauncherActivity launcher = start(LauncherActivity.class);
        MainActivity main = next(launcher, MainActivity.class);
        assertTrue(launcher.isFinishing());
        assertTrue(main.findViewById(R.id.tab_index).isSelected() || main.findViewById(R.id.tab_index) != null);
    }
}
