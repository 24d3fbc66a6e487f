/*
 * Builds a one-line summary of CPU count and free, total and max heap bytes, e.g. "8 cpu,
 * 1024/4096/8192 bytes free/total/max".
 */
package unnamed;

public final class RuntimeInfoReader {
    private RuntimeInfoReader() {
    }

    public static String read() {
        Runtime runtime = Runtime.getRuntime();
        return runtime.availableProcessors() + " cpu, " + runtime.freeMemory() + "/" + runtime.totalMemory() + "/"
                + runtime.maxMemory() + " bytes free/total/max";
    }
}
