/*
 * Province entry of the configuration's addr list: fastjson maps JSON key prov to name, and in
 * each nested City, key city to name.
 */
package com.brimelia.city.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class Province implements Serializable{
    @JSONField(name = "prov")
    public String         name;
    public List<City>     city;

    public static class City implements Serializable{
        @JSONField(name = "city")
        public String       name;
        public List<String> distinct;
    }
}
