package browse;

/**
 * Stand-in for the cast SDK's browse settings (closed SDK): which kinds of receivers a browse looks
 * for, and a number id to look up.
 */
public final class BrowseConfig {
    public boolean useZenleren;
    public boolean useDlna;
    public boolean useBLE;
    public boolean useSonic;
    public boolean useHistory;
    public String encryptNumberId;
    public String numberId;
}
