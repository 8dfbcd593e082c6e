/*
 * Clears the StatsConfig singleton so that getInstance builds a new one, then expects the UNSET
 * level and all four lists empty.
 */
package app.stats;

import static org.junit.Assert.*;

import org.junit.Test;

public class StatsConfigTest {

    @Test
    public void listsAreEmptyAtTheUnsetLevel() {
        StatsConfig.instance = null;
        StatsConfig config = StatsConfig.getInstance();
        assertEquals(StatusCodes.UNSET, StatsConfig.getLevel());
        assertTrue(config.sdkList.isEmpty());
        assertTrue(config.appList.isEmpty());
        assertTrue(config.uidList.isEmpty());
        assertTrue(config.tagList.isEmpty());
    }
}
