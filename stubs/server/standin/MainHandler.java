package standin;

/**
 * The main screen's overview, update check, payment history and online/personal payment.
 */
public class MainHandler {
}
