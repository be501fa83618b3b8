/*
 * Marker event with no fields; its type alone carries the meaning.
 */
package cn.ellarex.event;

public class EventInit {
}
