/*
 * Static helpers that score a trip plan from its list of Route objects: cost, a comfort score, a
 * traffic ratio and total travel days. They also do plain string arithmetic on "HH:mm" times and
 * on dates. Several methods catch their own exceptions and return 0 or "" instead of failing.
 */
package com.brimelia.user.util;

import com.brimelia.route.entity.Day;
import com.brimelia.route.entity.DayView;
import com.brimelia.route.entity.Route;
import com.brimelia.route.entity.RouteHotel;
import com.brimelia.route.entity.RouteTraffic;
import com.brimelia.travel.entity.ReceiveTripplan;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CalculateUtil {
    /**
     * Adds every traffic cost, each hotel's total cost divided by adult, and, when containView is
     * set, every non-null view price. The hotel division is integer division, so a 501 total for 2
     * adults adds 250. An adult of 0 throws ArithmeticException.
     */
    public static int calculateCost(List<Route> route, int adult, boolean containView) {
        int cost = 0;
        for (Route routes : route) {
            if (routes.getTraffic().size() != 0) {
                for (RouteTraffic traffic : routes.getTraffic()) {
                    cost = cost + traffic.getCost();
                }
            }
            if (routes.getHotel().size() != 0) {
                for (RouteHotel hotel : routes.getHotel()) {
                    cost = cost + hotel.getTotalCost() / adult;
                }
            }
            if (containView) {
                List<Day> days = routes.getDay();
                if (days.size() > 0) {
                    for (Day day : days) {
                        List<DayView> dayViews = day.getView();
                        if (dayViews.size() > 0) {
                            for (DayView view : dayViews) {
                                // The sum is cast back to int after each addition, so a fractional
                                // part of a price is dropped at every step.
                                if (view.getPrice() != null) cost = (int) (cost + view.getPrice());
                            }
                        }
                    }
                }
            }
        }
        return cost;
    }

    public static int calculateCost(List<Route> route, int adult) {
        return calculateCost(route, adult, true);
    }

    // Weighted score: 60% average hotel score, 40% average traffic score
    public static int calculateComfort(List<Route> plan) {
        // Gives each route that has traffic a score starting at 100, then combines 60% of the
        // average hotel score with 40% of the traffic scores divided by routes minus one. No
        // hotels or a single route causes an integer division by zero. That, or a badly formed
        // time, is swallowed and returns 0.
        int result = 0;
        int hotel_num = 0;
        int hotel_score = 0;
        try {
            int traffic_num = plan.size() - 1;
            int total_traffic_score = 0;
            for (Route routes : plan) {
                if (routes.getTraffic().size() != 0) {
                    int traffic_score = 100;
                    List<RouteTraffic> traffic = routes.getTraffic();
                    // Each leg beyond the first costs 7 points, so three legs start at 86.
                    traffic_score = traffic_score - (traffic.size() - 1) * 7;
                    if (traffic.size() == 1) {
                        // The time is taken as the part after "_". With one leg, its own start and
                        // end times are checked; otherwise the first departure and last arrival
                        // are checked. Each off-hour time costs 18, so a single leg leaving at
                        // "06:30" scores 82.
                        String etime = traffic.get(0).getEtime().split("_")[1];
                        String stime = traffic.get(0).getStime().split("_")[1];
                        if (CalculateUtil.isDeduction(etime))
                            traffic_score = traffic_score - 18;
                        if (CalculateUtil.isDeduction(stime))
                            traffic_score = traffic_score - 18;
                    }
                    else {
                        String stime = traffic.get(0).getStime().split("_")[1];
                        String etime = traffic.get(traffic.size() - 1).getEtime().split("_")[1];
                        if (CalculateUtil.isDeduction(etime))
                            traffic_score = traffic_score - 18;
                        if (CalculateUtil.isDeduction(stime))
                            traffic_score = traffic_score - 18;
                    }
                    if (traffic_score > 0) total_traffic_score += traffic_score;
                }
                if (routes.getHotel().size() != 0) {
                    hotel_num += routes.getHotel().size();
                    for (RouteHotel hotel : routes.getHotel()) {
                        // Each hotel adds star / 0.15 + 66, so a 3-star hotel adds 86.
                        hotel_score = (int) (hotel_score + (hotel.getStar().intValue() / 0.15 + 66));
                    }
                }
            }
            // Both averages use integer division before weighting, so the fractional parts are
            // lost. For example, hotel 172/2 = 86 and traffic 82/1 give 51.6 + 32.8, which
            // truncates to 84.
            result = (int) (hotel_score / hotel_num * 0.6 + total_traffic_score / traffic_num * 0.4);
        }
        catch (Exception e) {}
        return result;
    }

    /**
     * Returns true for hours 0–6, for any hour above 23, or for 23 with minutes above 30. So
     * "23:45" and "06:59" are true, and "23:30" is false. A non-numeric part throws
     * NumberFormatException.
     */
    public static boolean isDeduction(String stime) {
        boolean tf = false;
        int stime_h = Integer.parseInt(stime.split(":")[0]);
        if (stime_h < 7 || stime_h > 23) {
            tf = true;
        }
        if (stime_h == 23 && Integer.parseInt(stime.split(":")[1]) > 30) tf = true;
        return tf;
    }

    //trafric
    public static int calculateTraffic(List<Route> plan) {
        // Sums all leg durations and divides by 864 and then by the total of the routes' plan
        // values. With 43200 and a plan total of 1, the result is 50. A plan total of 0 throws and
        // is caught, returning 0.
        int traffic = 0;
        int plans = 0;
        int dur = 0;
        try {
            for (Route routes : plan) {
                plans = plans + routes.getPlan().intValue();
                if (routes.getTraffic().size() != 0) {
                    for (RouteTraffic traffics : routes.getTraffic()) {
                        dur = dur + traffics.getDur();
                    }
                }
            }
            traffic = dur / 864 / plans;
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return traffic;
    }

    // day
    public static String calculateDay(ReceiveTripplan plan) {
        // Adds all leg durations, divides by 86400 and formats the result to one decimal, so
        // 129600 becomes "1.5". DecimalFormat uses the default locale's separator and half-even
        // rounding.
        double day = 0;
        for (Route routes : plan.getCityRoute()) {
            if (routes.getTraffic().size() != 0) {
                for (RouteTraffic traffics : routes.getTraffic()) {
                    day = day + traffics.getDur();
                }
            }
        }
        DecimalFormat df = new DecimalFormat("0.0");
        day = day / 86400;

        return df.format(day);
    }

    public static String Retain(double dnum) {
        // Formats a number to one decimal place, so 2.26 becomes "2.3".
        DecimalFormat df = new DecimalFormat("0.0");
        return df.format(dnum);
    }

    /**
     * Converts both "HH:mm" values to minutes from midnight and subtracts. "08:15" to "10:05"
     * gives 110. It does not wrap past midnight, so a stop earlier than the start gives a negative
     * result.
     */
    public static int TimeMinus(String start, String stop) {
        int result;
        int shour = Integer.parseInt(start.split(":")[0]);
        int ssec = Integer.parseInt(start.split(":")[1]);
        int ehour = Integer.parseInt(stop.split(":")[0]);
        int esec = Integer.parseInt(stop.split(":")[1]);
        result = (ehour * 60 + esec) - (shour * 60 + ssec);
        return result;
    }

    public static int countTime(String begin, String end) {
        // Gives the whole days between two "yyyy-MM-dd" dates in the default time zone. The
        // millisecond gap is truncated, so a 23-hour gap across a clock change counts as 0. A
        // parse failure is printed and returns 0.
        SimpleDateFormat myFmt = new SimpleDateFormat("yyyy-MM-dd");
        int dur = 0;
        try {
            Date begin_date = myFmt.parse(begin);
            Date end_date = myFmt.parse(end);
            dur = (int) ((end_date.getTime() - begin_date.getTime()) / 1000 / 86400);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return dur;
    }

    public static int countNight(String begin, String end) {
        // Works the same way as countTime but with compact "yyyyMMdd" input.
        SimpleDateFormat myFmt = new SimpleDateFormat("yyyyMMdd");
        int dur = 0;
        try {
            Date begin_date = myFmt.parse(begin);
            Date end_date = myFmt.parse(end);
            dur = (int) ((end_date.getTime() - begin_date.getTime()) / 1000 / 86400);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return dur;
    }

    public static String addDayTime(String begin, int day) {
        // The Calendar rolls months and years over, and a negative day moves backwards. A parse
        // failure leaves the result as an empty string.
        String result = "";
        SimpleDateFormat myFmt = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date date = myFmt.parse(begin);
            Calendar cl = Calendar.getInstance();
            cl.setTime(date);
            cl.add(Calendar.DATE, day);
            result = myFmt.format(cl.getTime());

        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
