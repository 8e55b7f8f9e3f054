package standin;

/**
 * Payments, resident and yearly views, annuity, prints and notices, transfers (rights screens).
 */
public class RightsHandler {
}
