/*
 * Checks that the stats database adds up saved results and that a value whose stored label no
 * longer matches reads as zero.
 */
package one.radionenko.limita.db;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StatsDatabaseTest {

    @After
    public void close() {
        StatsDatabase.closeInstance();
    }

    @Test
    public void totalsCarryLabelsAndAMismatchedValueReadsZero() {
        StatsDatabase stats = StatsDatabase.getInstance(RuntimeEnvironment.getApplication());
        assertEquals(0L, stats.getBestScore());
        stats.saveResult(60);
        stats.saveResult(40);
        assertEquals(100L, stats.getAllDistance());
        assertEquals(60L, stats.getBestScore());
        assertEquals(2L, stats.getTotals()[2]);

        // Writing best_score directly in SQL leaves its label unchanged, so getBestScore returns 0
        // while the raw total at index 1 shows 999 and the distance still reads 100.
        stats.getWritableDatabase().execSQL("UPDATE limita_stat SET best_score = ?", new Object[]{999});
        assertEquals(0L, stats.getBestScore());
        assertEquals(100L, stats.getAllDistance());
        assertEquals(999L, stats.getTotals()[1]);
    }
}
