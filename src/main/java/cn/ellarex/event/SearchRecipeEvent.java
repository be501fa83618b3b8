package cn.ellarex.event;

/**
 * Search events delivered over EventBus: a completed search or a click on the result mask.
 */
public enum SearchRecipeEvent {
    SEARCH_SUCCESS, MASK_CLICK
}
