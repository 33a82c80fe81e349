// Stand-in for the transport runtime's dropped-events record (count, log source, reason) (not served).
package a3;

public final class i_2 {
    public final long count;
    public final String logSource;
    public final y2.c_2 reason;

    public i_2(long count, String logSource, y2.c_2 reason) {
        this.count = count;
        this.logSource = logSource;
        this.reason = reason;
    }
}
