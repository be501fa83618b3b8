package cn.ellarex.event;

/**
 * Posted by SplashActivity once the user agrees to the privacy text.
 */
public class EventInit {
}
