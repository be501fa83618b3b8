package cn.ellarex.event;

/**
 * Posted by MainActivity when the home tab is tapped while it is shown.
 */
public class HomeScrollToTopEvent {
}
