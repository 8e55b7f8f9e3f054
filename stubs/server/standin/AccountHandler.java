package standin;

/**
 * Registration, captcha and SMS codes, passwords, phone change, real-name certification and the person's profile (account screens).
 */
public class AccountHandler {
}
