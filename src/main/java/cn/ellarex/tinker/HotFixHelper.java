package cn.ellarex.tinker;

public class HotFixHelper {

    // This build loads no patches, so there is nothing to release.
    public static void unInit() {
    }
}
