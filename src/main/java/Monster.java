/*
 * Monster is an enemy role loaded from a stream together with its reward data (gold, item and arm
 * lists with their odds) and per-skill odds. In automatic play selectAction rolls those odds to
 * choose a skill, stores it in t_skillid, and selectSkill later returns it. On death the actor is
 * hidden and, when the player's team made the kill, the team is rewarded through addPrice. The
 * must-lose battle flag raises attack and forces skill use.
 */
import java.io.DataInputStream;
import java.io.IOException;

public class Monster extends Role
{
    public Monster()
    {
    }

    /**
     * After the inherited copy, takes over the reward and skill-odds data from the template
     * monster.
     */
    public Monster(Monster mon)
    {
        super(mon);
        gold = mon.gold;
        magicodd = mon.magicodd;
        items = Tools.arraycopy(mon.items);
        itemodd = Tools.arraycopy(mon.itemodd);
        arms = Tools.arraycopy(mon.arms);
        armodd = Tools.arraycopy(mon.armodd);
        skillodd = Tools.arraycopy(mon.skillodd);
    }

    public short t_skillid = 0;
    public int gold; 
    public short magicodd; 

    public short items[]; 
    public short arms[]; 
    public short itemodd[]; 
    public short armodd[]; 
    public short skillodd[]; 

    /**
     * Does nothing while c_hp is positive; a reward goes only to World.myteam, crediting the
     * killer when it is a Mate and passing null otherwise.
     */
    public void setDie(Team selfTeam, Team killerTeam, Role killer)
	{
        if(c_hp > 0)
            return;
		actor.setVisible(false);
		setEffect(Battle.EFF_DIE);
		if(killerTeam == World.myteam)
		{
			if(killer instanceof Mate)
				World.myteam.addPrice(this, (Mate)killer);
			else
				World.myteam.addPrice(this, null);
		}
	}

    public void load(DataInputStream dis)
    {
        super.load(dis);
        // In must-lose battles base attack is multiplied by ten.
        if((Battle.battleFlag & Battle.FLAG_MUST_LOSE) != 0)
        {
            b_maxatt *= 10;
            b_minatt *= 10;
        }
        // MP depends only on level, e.g. level 5 gives 5*20 + 140 = 240.
        b_mp = level * 20 + 140;
        b_gp = 100;
        try
        {
            gold = (int)dis.readShort();
            magicodd = dis.readShort();
            // Each array is preceded by its length as a short.
            items = new short[dis.readShort()];
            for(int i = 0; i < items.length; i++)
                items[i] = dis.readShort();
            itemodd = new short[dis.readShort()];
            for(int i = 0; i < itemodd.length; i++)
                itemodd[i] = dis.readShort();
            arms = new short[dis.readShort()];
            for(int i = 0; i < arms.length; i++)
                arms[i] = dis.readShort();
            armodd = new short[dis.readShort()];
            for(int i = 0; i < armodd.length; i++)
                armodd[i] = dis.readShort();
            skillodd = new short[dis.readShort()];
            for(int i = 0; i < skillodd.length; i++)
                skillodd[i] = dis.readShort();
            // The last three values are read only to move past them.
            dis.readShort(); // 自动
            dis.readShort(); // 命令
            dis.readShort(); // 命令级别
        }
        catch(IOException ex)
        {
        }
    }

    /**
     * Current values start equal to the final ones, so the monster begins at full HP, MP and GP.
     */
    public void calcCurrentAttribute()
    {
        super.calcCurrentAttribute();
        c_hp = f_hp;
        c_mp = f_mp;
        c_gp = f_gp;
    }

    /**
     * skillodd[i] is compared with Tools.random(99) for skills[i], so skills must be at least as
     * long as skillodd; the first skill that wins its roll and passes matchArtical is chosen.
     */
    public int selectAction(boolean isAuto)
    {
        if(isAuto)
        {
            if(skillodd.length > 0)
            {
                for(int i = 0; i < skillodd.length; i++)
                {
                    // With chaos above zero, the monster attacks before any skill roll happens.
                    if(chaos > 0)
                    {
                        return ACT_ATTACK;
                    }
                    if(Tools.random(99) < skillodd[i]
                        || (Battle.battleFlag & Battle.FLAG_MUST_LOSE) != 0)
                    {
                        if(matchArtical(Data.TYPE_SKILL, Data.getUnitValue(Data.TYPE_SKILL, skills[i])))
                        {
                            t_skillid = skills[i];
                            return ACT_SKILL;
                        }
                    }
                }
            }
            return ACT_ATTACK;
        }
        return ACT_ATTACK;
    }

    public void setStatus(int action)
    {
        switch(action)
        {
        case ROLE_FITOUT:
            actor.setActorParam(action, false, false, true, false, posx, posy);
            break;
        case ROLE_ATTACK1:
        case ROLE_ATTACK0:
            actor.setActorParam(9, false, false, false, false, actor.posX,
                                actor.posY);
            break;
        case ROLE_USE:
        case ROLE_TREND:
            actor.setActorParam(0, true, false, false, false, actor.posX,
                                actor.posY);
            break;
        case ROLE_HARM:
            actor.setActorParam(action, true, false, false, false, posx, posy);
            break;
        case ROLE_GBH:
            // A ROLE_GBH request is shown the same way as ROLE_FITOUT.
            setStatus(ROLE_FITOUT);
            break;
        case ROLE_MAGIC:
            actor.setActorParam(3, false, false, true, false, posx, posy);
            break;
        default:
            actor
                .setActorParam(action, false, false, false, false, actor.posX,
                               actor.posY);
        }
    }

    /**
     * Returns the skill chosen by the last selectAction call, or skill 0 if none has been chosen.
     */
    public Unit selectSkill(boolean isAuto)
    {
        return Data.getUnitValue(Data.TYPE_SKILL, t_skillid);
    }

    /**
     * Monsters never use items.
     */
    public Unit selectItem(Team selfTeam, boolean isAuto)
    {
        return null;
    }
}
