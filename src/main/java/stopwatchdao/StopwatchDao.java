package stopwatchdao;

/**
 * Data access for stopwatch_table. The stopwatch keeps its state in preferences, so no query is
 * declared; the database registers this type with no converters.
 */
public interface StopwatchDao {
}
