/*
 * Mutable holder for the order's guarantee choices. OrderSession keeps one instance, and
 * createOrderQuery reads the enabled flag, the credit card and the remember flag from it.
 */
package co.brimelia.business.order;

import co.brimelia.api.query.entry.CreditCard;

public class GuaranteeState {
    /**
     * Off until set. While false, the order and fee queries send guarantee 0 and no credit card.
     */
    private boolean guaranteeEnabled = false;

    private boolean cvvRequired;

    /**
     * Sent with the order as remember 1 or 0, and only when the guarantee is enabled.
     */
    private boolean remember;

    private CreditCard creditCard;

    private boolean international;

    public void setCreditCard(CreditCard creditCard) {
        this.creditCard = creditCard;
    }

    public void setGuaranteeEnabled(boolean guaranteeEnabled) {
        this.guaranteeEnabled = guaranteeEnabled;
    }

    public boolean isGuaranteeEnabled() {
        return guaranteeEnabled;
    }

    public void setCvvRequired(boolean cvvRequired) {
        this.cvvRequired = cvvRequired;
    }

    public boolean isCvvRequired() {
        return cvvRequired;
    }

    public CreditCard getCreditCard() {
        return creditCard;
    }

    /**
     * @param international true when the guarantee is asked for in English, the overseas flow
     */
    public void setInternational(boolean international) {
        this.international = international;
    }

    public void setRemember(boolean remember) {
        this.remember = remember;
    }

    public boolean isRemember() {
        return remember;
    }
}
