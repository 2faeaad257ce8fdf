/*
 * Holds five int values with plain getters and setters; the stored score is its own field and is
 * not computed from the other four.
 */
package com.brimelia.incity.entity;

public class ResScore {
    /**
     * All five fields are primitive ints, so each reads 0 until its setter runs, and no range is
     * enforced on any of them.
     */
    private int srv ;
    private int food ;
    private int cost ;
    private int env ;
    private int score ;

    public int getCost() {
        return cost;
    }

    public int getEnv() {
        return env;
    }

    public int getFood() {
        return food;
    }

    public int getScore() {
        return score;
    }

    public int getSrv() {
        return srv;
    }

    public void setCost(int cost) {
        this.cost = cost;
    }

    public void setEnv(int env) {
        this.env = env;
    }

    public void setFood(int food) {
        this.food = food;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setSrv(int srv) {
        this.srv = srv;
    }

    @Override
    public String toString() {
        return "ResScore{" +
                "srv=" + srv +
                ", food=" + food +
                ", cost=" + cost +
                ", env=" + env +
                ", score=" + score +
                '}';
    }
}
