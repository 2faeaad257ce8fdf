/*
 * Holds app configuration deserialized by fastjson: airline and hotel lists, provinces, start and
 * destination city trees, limits and timeouts, and a place map from ids to display names. The city
 * trees carry ids, so the derived views join them with place. Start cities split into domestic and
 * abroad SortablePair lists, destination groups become CountryGroup trees, and nation ids become
 * Place objects. Each derived list is built on the first read that finds it empty and kept in its
 * field after that. So place, startCity, dest and nation must be set before that read, and later
 * changes to them do not reach a list already filled.
 */
package com.brimelia.city.entity;

import android.text.TextUtils;

import co.brimelia.api.response.entry.City;
import co.brimelia.api.response.entry.ConfigDestCity;
import co.brimelia.api.response.entry.Country;
import co.brimelia.api.response.entry.Nation;
import co.brimelia.api.response.entry.StartCity;
import co.brimelia.api.response.entry.SortablePair;
import co.brimelia.api.response.entry.CountryGroup;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONField;
import com.brimelia.uitls.TextHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 配置参数
 */
public class Configurableparameters implements Serializable {

	private List<IdNameBean> airlineBrand = new ArrayList<IdNameBean>();
	/** 黑名单 */
	private List<IdNameBean> airlineBlack = new ArrayList<IdNameBean>();

	private List<AllCity> all = new ArrayList<AllCity>();
	// 省市信息
	private List<Province> addr;
	private int update;
	/**
	 * Kept for the older id-name form; it is read and written only through getStartCityDepre and
	 * setStartCityDepre.
	 */
	@Deprecated
	private List<IdNameBean> startCitys = new ArrayList<IdNameBean>();
	/**
	 * Start-city groups, each holding countries and their cities; the group id decides whether its
	 * cities go to the domestic or the abroad list.
	 */
	private List<StartCity> startCity = new ArrayList<StartCity>();
	/**
	 * Destination groups of countries and cities; initContinentList reads it to build continents,
	 * and getCityDur reads it for per-city durations.
	 */
	private List<ConfigDestCity> dest = new ArrayList<ConfigDestCity>();

	private List<IdNameBean> hotelBrand = new ArrayList<IdNameBean>();
	private List<IdNameBean> hotelSvc = new ArrayList<IdNameBean>();

	private List<Nation> nation;

	private String md5;

	private Integer deptEarly;

	private Integer backLate;

	private Integer maxCityNum;

	private Integer maxTraveller;

	private int show_share = 0;

	private long timeoutOrder;

	/**
	 * Keeps 90 when the JSON supplies no value for it.
	 */
	private long timeoutPriceVerify = 90;

	private ArrayList<SeatType> seatType;

	/**
	 * Flat map from any place id (group, country or city) to its display name; every derived list
	 * takes its names from here.
	 */
	private JSONObject place;
	// 国家城市列表
	private List<SortablePair> cnCityList = new ArrayList<SortablePair>();
	// 海外城市列表
	private List<SortablePair> abroadCityList = new ArrayList<SortablePair>();

	/**
	 * Cache filled by initContinentList on the first getContinents call that finds it empty.
	 */
	private List<CountryGroup> continents = new ArrayList<CountryGroup>();

	/**
	 * Returned by getCityDur when no destination city matches the id.
	 */
	private int CITY_DEFAULT_DUR = 6;

	/**
	 * Clears both city lists and refills them from startCity, so one call serves both getters. The
	 * group with id 10 feeds cnCityList and every other group feeds abroadCityList. Each city
	 * becomes a pair with label set to the city id, code set to its name from place, and key set
	 * to its aleph; for example, city id "c1" with place {"c1":"Name"} gives label "c1" and code
	 * "Name". If place is null, no pairs are added, and every country and city list must be
	 * non-null.
	 */
	private void initCityList() {
		cnCityList.clear();
		abroadCityList.clear();
		if (startCity != null && startCity.size() > 0) {
			for (StartCity sc : startCity) {
				String id = sc.getId();
				List<Country> countryList = sc.getCountry();
				if ("10".equals(id)) {
					for (Country country : countryList) {
						List<City> citys = country.getCity();
						for (City city : citys) {
							String cId = city.getId();
							if (place != null) {
								SortablePair p = new SortablePair();
								String cName = (String) place.get(cId);
								p.setLabel(cId);
								p.setCode(cName);
								p.setKey(city.getAleph());
								cnCityList.add(p);
							}
						}
					}
				} else {
					for (Country country : countryList) {
						List<City> citys = country.getCity();
						for (City city : citys) {
							String cId = city.getId();
							if (place != null) {
								SortablePair p = new SortablePair();
								String cName = (String) place.get(cId);
								p.setLabel(cId);
								p.setCode(cName);
								p.setKey(city.getAleph());
								abroadCityList.add(p);
							}
						}
					}
				}
			}
		}
	}
	/**
	 * Rebuilds only when dest is non-empty and place is set; otherwise continents is left
	 * untouched, not even cleared.
	 */
	private void initContinentList() {
		if (dest != null && dest.size()>0 & place!=null) {
			continents.clear();
			for (ConfigDestCity destCity : dest) {
				String type=destCity.getId();
				String typeName= (String) place.get(type);
				// Groups whose id is blank or has no name in place are skipped entirely, along
				// with their countries.
				if(TextHelper.isEmptyOrNull(type)||TextHelper.isEmptyOrNull(typeName)){
					continue;
				}
				CountryGroup group=new CountryGroup();
				group.setName(typeName);
				group.setCode(type);
				continents.add(group);
				// The group is added before its country list is filled; it shares that list
				// object, so later additions show up in the group.
				List<Country> groupList = new ArrayList<Country>();
				group.setCountries(groupList);
				List<Country> countryList = destCity.getCountry();
				for (Country country : countryList) {
					String cId = country.getId();
					String cName = (String) place.get(cId);
					Country newcountry = new Country();
					groupList.add(newcountry);
					newcountry.setName(cName);
					newcountry.setId(cId);
					List<City> citys = country.getCity();
					List<City> newCity = new ArrayList<City>();
					newcountry.setCity(newCity);
					for (City city : citys) {
						String ctId = city.getId();
						String ctName = (String) place.get(ctId);
						// Only the id, the name from place and the aleph are copied into the new
						// city; durations stay in dest and are read through getCityDur.
						City citytemp = new City();
						citytemp.setId(ctId);
						citytemp.setName(ctName);
						citytemp.setAleph(city.getAleph());
						newCity.add(citytemp);
					}
				}
			}
		}
	}
	
	/**
	 * Cache of nation Place objects, kept out of JSON and filled by getNationPlace.
	 */
	@JSONField(serialize = false, deserialize = false)
    private final List<Place> nationPlace = new ArrayList<>();
	
	/**
	 * Requires place to be set, since getPlace() is dereferenced directly; an id with a missing or
	 * empty name gives null.
	 */
	@JSONField(serialize = false, deserialize = false)
	public Place findPlaceById (String id) {
    	String country = getPlace().getString(id);
    	return !TextUtils.isEmpty(country) ? new Place().setId(id).setName(country) : null;
    }
    
	/**
	 * Fills the cache once, when it is empty and nation is set; nation ids without a name are
	 * skipped, so for nations [a, b] with place holding only a, the result is [a].
	 */
	@JSONField(serialize = false, deserialize = false)
	public List<Place> getNationPlace () {
    	if (nationPlace.isEmpty() && nation != null) {
	    	for (Nation n : nation) {
	    		Place place = findPlaceById(n.getId());
	    		if (place != null) {
		    		nationPlace.add(place);
		    	}
	    	}
    	}
    	return nationPlace;
    }
	
    public int getShow_share() {
        return show_share;
    }

    public void setShow_share(int show_share) {
        this.show_share = show_share;
    }

    public ArrayList<SeatType> getSeatType() {
        return seatType;
    }

    public void setSeatType(ArrayList<SeatType> seatType) {
        this.seatType = seatType;
    }

    public JSONObject getPlace() {
        return place;
    }

    public void setPlace(JSONObject place) {
        this.place = place;
    }

    public List<Province> getAddr() {
        return addr;
    }

    public void setAddr(List<Province> addr) {
        this.addr = addr;
    }

    public int getUpdate() {
        return update;
    }

    public void setUpdate(int update) {
        this.update = update;
    }

    public List<IdNameBean> getAirlineBrand() {
        return airlineBrand;
    }

    public void setAirlineBrand(List<IdNameBean> airlineBrand) {
        this.airlineBrand = airlineBrand;
    }

    public List<IdNameBean> getAirlineBlack() {
        return airlineBlack;
    }

    public void setAirlineBlack(List<IdNameBean> airlineBlack) {
        this.airlineBlack = airlineBlack;
    }

    public List<AllCity> getAll() {
        return all;
    }

    public void setAll(List<AllCity> all) {
        this.all = all;
    }

    public List<Nation> getNation() {
        return nation;
    }

    public void setNation(List<Nation> nation) {
        this.nation = nation;
    }

    @Deprecated
    public List<IdNameBean> getStartCityDepre() {
        return startCitys;
    }

    @Deprecated
    public void setStartCityDepre(List<IdNameBean> startCity) {
        this.startCitys = startCity;
    }
    public List<StartCity> getStartCity() {
        return startCity;
    }

    public void setStartCity(List<StartCity> startCity) {
        this.startCity = startCity;
    }

    public List<IdNameBean> getHotelBrand() {
        return hotelBrand;
    }

    public void setHotelBrand(List<IdNameBean> hotelBrand) {
        this.hotelBrand = hotelBrand;
    }

    public List<IdNameBean> getHotelSvc() {
        return hotelSvc;
    }

    public void setHotelSvc(List<IdNameBean> hotelSvc) {
        this.hotelSvc = hotelSvc;
    }

    public Integer getDeptEarly() {
        return deptEarly;
    }

    public void setDeptEarly(Integer deptEarly) {
        this.deptEarly = deptEarly;
    }

    public Integer getBackLate() {
        return backLate;
    }

    public void setBackLate(Integer backLate) {
        this.backLate = backLate;
    }

    public Integer getMaxCityNum() {
        return maxCityNum;
    }

    public void setMaxCityNum(Integer maxCityNum) {
        this.maxCityNum = maxCityNum;
    }

    public Integer getMaxTraveller() {
        return maxTraveller;
    }

    public void setMaxTraveller(Integer maxTraveller) {
        this.maxTraveller = maxTraveller;
    }

    public long getTimeoutOrder() {
        return timeoutOrder;
    }

    public void setTimeoutOrder(long timeoutOrder) {
        this.timeoutOrder = timeoutOrder;
    }

    public long getTimeoutPriceVerify() {
        return timeoutPriceVerify;
    }

    public void setTimeoutPriceVerify(long timeoutPriceVerify) {
        this.timeoutPriceVerify = timeoutPriceVerify;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    /**
     * 获取国内城市
     */
    public List<SortablePair> getCnCityList() {
        // An empty list triggers initCityList, which also refills abroadCityList; the list stays
        // empty, and is rebuilt on each call, while startCity has no domestic cities or place is
        // null.
        if (cnCityList.size() == 0) {
            initCityList();
        }
        return cnCityList;
    }

    /**
     * 获取海外城市
     */
    public List<SortablePair> getAbroadCityList() {
        // Same lazy rule as getCnCityList; both share one rebuild of both lists.
        if (abroadCityList.size() == 0) {
            initCityList();
        }
        return abroadCityList;
    }
    
    /**
     * 获取洲或者组
     */
    public List<CountryGroup> getContinents(){
        // Rebuilt while empty; if dest or place is missing, it stays empty on every call.
        if (continents.size() == 0) {
			initContinentList();
		}
        return continents;
    }

    public List<ConfigDestCity> getDest() {
        return dest;
    }

    public void setDest(List<ConfigDestCity> dest) {
        this.dest = dest;
    }

    /**
     * The display name of a place id (city, country or group), or null when place has none.
     */
    @JSONField(serialize = false, deserialize = false)
    public String getCityName(String placeId) {
        return place != null && placeId != null ? place.getString(placeId) : null;
    }

    @JSONField(serialize = false, deserialize = false)
    public int getCityDur(String cityId) {
        if (dest != null) {
            for (ConfigDestCity d : dest) {
                List<Country> countryList = d.getCountry();
                for (Country country : countryList) {
                    List<City> cityList = country.getCity();
                    for (City city : cityList) {
                        if (city.getId().equals(cityId)) {
                            return city.getDur();
                        }
                    }
                }
            }
        }
        return CITY_DEFAULT_DUR;
    }

    @Override
    public String toString() {
        return "Configurableparameters [airlineBrand=" + airlineBrand + ", airlineBlack=" + airlineBlack + ", all="
                + all + ", startCity=" + startCity + ", hotelBrand=" + hotelBrand + ", hotelSvc=" + hotelSvc
                + ", deptEarly=" + deptEarly + ", backLate=" + backLate + ", maxCityNum=" + maxCityNum
                + ", maxTraveller=" + maxTraveller + ", show_share=" + show_share + ", timeoutOrder=" + timeoutOrder
                + ", timeoutPriceVerify=" + timeoutPriceVerify + ", seatType=" + seatType + "]";
    }

	/**
	 * Id-name pair whose setters return this, so a Place can be built in one chained expression as
	 * in findPlaceById.
	 */
	public static class Place implements Serializable{
		public String id;
		public String name;
		public Place setId (String value) {
			this.id = value;
			return this;
		}
		public Place setName (String value) {
			this.name = value;
			return this;
		}
	}
}
