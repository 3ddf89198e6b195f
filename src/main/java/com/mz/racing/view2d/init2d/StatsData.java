/*
 * Collects a player's race results as int fields plus a name. playerName is the only field with a
 * getter. The constructor sets nothing, so every number starts at 0 and the name at null.
 */
package com.mz.racing.view2d.init2d;

public class StatsData
{
    private String playerName;
    private int score;
    private int lapCount;
    /**
     * bestLap and timeLimit are plain ints; no unit is fixed or converted here.
     */
    private int bestLap;
    private int pitStops;
    private int crashes;
    private int overtakes;
    private int topSpeed;
    private int distance;
    private int coins;
    private int gems;
    private int kills;
    private int timeLimit;
    
    public String getPlayerName() {
        return playerName;
    }
    
    public StatsData()
    {
    }
    /**
     * Each setter stores the value as given; negative or out-of-range numbers are not rejected.
     */
    public void setScore(int value) {
        score = value;
    }
    public void setPlayerName(String playerName) {
        this.playerName = playerName;
    }
    public void setBestLap(int value)
    {
        bestLap = value;
    }
    public void setLapCount(int value)
    {
        lapCount = value;
    }
    public void setPitStops(int value)
    {
        pitStops = value;
    }
    public void setCrashes(int value)
    {
        crashes = value;
    }
    public void setOvertakes(int value)
    {
        overtakes = value;
    }
    public void setDistance(int value)
    {
        distance = value;
    }
    public void setTopSpeed(int value)
    {
        topSpeed = value;
    }
    public void setCoins(int value)
    {
        coins = value;
    }
    public void setGems(int value)
    {
        gems = value;
    }
    public void setKills(int value)
    {
        kills = value;
    }
    public void setTimeLimit(int value)
    {
        timeLimit = value;
    }
}
