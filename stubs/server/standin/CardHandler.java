package standin;

/**
 * The social-security card centre: card record, applications, reissue, loss, banks.
 */
public class CardHandler {
}
