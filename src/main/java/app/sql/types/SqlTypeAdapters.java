package app.sql.types;

import app.json.AdapterFactory;

import java.sql.Date;
import java.sql.Timestamp;

/**
 * Defines static type adapters for the {@code java.sql} date types.
 */
public abstract class SqlTypeAdapters {

    /**
     * Whether or not to support the java.sql types.
     */
    public static final boolean SUPPORTED;

    static {
        // The class is looked up by name, so a runtime without java.sql gives a
        // ClassNotFoundException here instead of failing later when linking.
        boolean sqlTypesSupported;
        try {
            Class.forName("java.sql.Date");
            sqlTypesSupported = true;
        } catch (ClassNotFoundException classNotFoundException) {
            sqlTypesSupported = false;
        }
        SUPPORTED = sqlTypesSupported;
    }

    /**
     * The type adapter for {@code java.sql.Date}.
     */
    public static SqlTypeAdapter dateType;

    /**
     * The type adapter for {@code java.sql.Timestamp}.
     */
    public static SqlTypeAdapter timestampType;

    /**
     * The type adapter factory for {@code java.sql.Date} type adapter.
     */
    public static AdapterFactory dateFactory;

    /**
     * The type adapter factory for {@code java.sql.Time} type adapter.
     */
    public static AdapterFactory timeFactory;

    /**
     * The type adapter factory for {@code java.sql.Timestamp} type adapter.
     */
    public static AdapterFactory timestampFactory;

    static {
        // This block reads SUPPORTED, so it must stay after the block that sets it. Static
        // initializers run in textual order.
        if (SUPPORTED) {
            dateType = new SqlTypeAdapter(0, Date.class);
            timestampType = new SqlTypeAdapter(1, Timestamp.class);

            dateFactory = SqlDateFactories.DATE_FACTORY;
            timeFactory = SqlDateFactories.TIME_FACTORY;
            timestampFactory = SqlDateFactories.TIMESTAMP_FACTORY;
        } else {
            // When unsupported, every adapter and factory is null, so callers must check SUPPORTED
            // or null before using them.
            dateType = null;
            timestampType = null;

            dateFactory = null;
            timeFactory = null;
            timestampFactory = null;
        }
    }
}
