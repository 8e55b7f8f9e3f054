package standin;

/**
 * The web pages the in-app browser opens (payment pages and their results).
 */
public class PageHandler {
}
