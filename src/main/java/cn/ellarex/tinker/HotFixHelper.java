package cn.ellarex.tinker;

/**
 * Hot-fix entry point; this build loads no patches, so there is nothing to release.
 */
public class HotFixHelper {

    public static void unInit() {
    }
}
