/*
 * Wraps a list of Traveler entries; both accessors map the property to the JSON key "list", so
 * fastjson reads and writes it under that name.
 */
package co.brimelia.api.response;

import co.brimelia.api.response.entry.Traveler;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class AllTraveler implements Serializable
{

    private List<Traveler> travelers;

    @JSONField(name = "list")
    public List<Traveler> getTravelers()
    {
        return travelers;
    }

    @JSONField(name = "list")
    public void setTravelers(List<Traveler> travelers)
    {
        this.travelers = travelers;
    }
}
