/*
 * Sponsor list response with a boolean status, a message and the sponsors; the constructor sets
 * all three fields as given.
 */
package com.renroza.arrmangoalscore.model;

import java.util.List;

public class SponsorResponse {
    public boolean status;
    public String message;
    public List<Sponsor> value;

    public SponsorResponse(boolean status, String message, List<Sponsor> value) {
        this.status = status;
        this.message = message;
        this.value = value;
    }
}
