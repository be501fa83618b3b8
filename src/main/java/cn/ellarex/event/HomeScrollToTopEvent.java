package cn.ellarex.event;

/**
 * Empty event object; subscribers react to its type, since it carries no data.
 */
public class HomeScrollToTopEvent {
}
