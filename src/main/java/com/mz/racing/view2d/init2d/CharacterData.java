/*
 * Holds a character's id, text fields, ranking, three stats, and lists of skills, outfits and
 * accessories, and converts itself to a PlayerInfo character record. The lists are created empty
 * in the constructor and have no setters. Their getters hand out the lists themselves, so callers
 * fill them by adding to the returned list.
 */
package com.mz.racing.view2d.init2d;

import java.util.ArrayList;
import java.util.Objects;

public class CharacterData
{
    protected int characterId;
    protected String name;
    protected String portrait;
    protected String description;
    protected int ranking;
    protected int strength;
    protected int agility;
    protected int stamina;
    /**
     * Never reassigned in this class, so each getter returns the same instance on every call.
     */
    protected ArrayList skills;
    protected ArrayList outfits;
    protected ArrayList accessories;

    public int getCharacterId() {
        return characterId;
    }
    public void setCharacterId(int aCharacterId) {
        characterId = aCharacterId;
    }
    public void setName(String value) {
        name = value;
    }
    public int getStrength() {
        return strength;
    }
    public void setStrength(int value) {
        strength = value;
    }
    public void setPortrait(String path) {
        portrait = path;
    }
    public int getAgility() {
        return agility;
    }
    public void setAgility(int value) {
        agility = value;
    }
    public void setDescription(String description) {
        this.description = description;
    }
    public String getName() {
        return name;
    }
    public void setStamina(int value) {
        stamina = value;
    }
    public String getPortrait() {
        return portrait;
    }
    public void setRanking(int value) {
        ranking = value;
    }
    public int getStamina() {
        return stamina;
    }
    public int getRanking() {
        return ranking;
    }
    public String getDescription() {
        return description;
    }
    /**
     * Returns the live list, not a copy; anything the caller adds or removes shows up in this
     * object.
     */
    public ArrayList getSkills() {
        return skills;
    }
    public ArrayList getOutfits() {
        return outfits;
    }
    public ArrayList getAccessories() {
        return accessories;
    }

    /**
     * Only the lists are initialised; the ints start at 0 and the strings at null.
     */
    public CharacterData()
    {
        skills = new ArrayList();
        outfits = new ArrayList();
        accessories = new ArrayList();
    }
    /**
     * Throws NullPointerException if PlayerInfo.getInstance() returns null. The result is built
     * from characterId alone. An unset id stays 0.
     */
    public PlayerInfo$Info$CharacterInfo toCharacterInfo()
    {
        Objects.requireNonNull(PlayerInfo.getInstance());
        return new PlayerInfo$Info$CharacterInfo(characterId);
    }
    
}
