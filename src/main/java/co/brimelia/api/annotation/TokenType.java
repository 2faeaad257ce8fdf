package co.brimelia.api.annotation;

/**
 * NON is the default token type that BrimeliaApi declares.
 */
public enum TokenType {
	NON, LOCAL, USER
}
