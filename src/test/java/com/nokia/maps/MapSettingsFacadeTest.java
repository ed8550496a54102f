/*
 * Checks that MapSettingsFacade's static enabled flag and mode value read back exactly what was
 * last set. It sets them twice, ending at false and 0.
 */
package com.nokia.maps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class MapSettingsFacadeTest {

    @Test
    public void settingsReadBackWhatWasSet() {
        MapSettingsFacade.setEnabled(true);
        // Any int is kept as given. 0x5 is read back unchanged.
        MapSettingsFacade.setMode(0x5);
        assertTrue(MapSettingsFacade.isEnabled());
        assertEquals(0x5, MapSettingsFacade.getMode());

        MapSettingsFacade.setEnabled(false);
        MapSettingsFacade.setMode(0);
        assertFalse(MapSettingsFacade.isEnabled());
        assertEquals(0, MapSettingsFacade.getMode());
    }
}
