package standin;

/**
 * The unified interface /unifyinter.action of the older medical-insurance screens, hospitals and bookings.
 */
public class SyybHandler {
}
