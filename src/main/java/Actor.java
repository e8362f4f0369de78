/*
 * Actor holds one animated sprite in a scene: its map position, velocity, current animation action
 * and frame, collision and sensing boxes, flag bits and a short parameter array. A scene file
 * fills it through load(), and initActor() then sets it up by its type flags. Each tick, doAI()
 * runs the behaviour for those flags, updatePos() moves it and decides whether it needs drawing,
 * nextFrame() advances the animation, and draw() renders it. Behaviour reports to the Scene by
 * first writing the actor's animId, id and actionIDNow into the scene's eventActor fields and then
 * calling scene.fireEvent, so a handler reads those fields as its arguments. followMode is static,
 * so switching to flight changes how every follower behaves.
 */
import java.io.DataInputStream;

import javax.microedition.lcdui.Graphics;

/**
 *   Actor
 * 精灵类 
 */
public class Actor 
{
    /**
     * Needed by event firing, AI and bounds checks; an actor built with the no-argument or
     * image-path constructor has no scene, so those paths cannot run until one is assigned.
     */
    public Scene scene;
	
	/**
	 * Map coordinates, unless isScreen is set, in which case draw() treats them as screen
	 * coordinates.
	 */
	public int posX, posY;				//位置
	/**
	 * Saved by updatePos() before applying velocity, so restorePos() can undo one step, and
	 * bgCollide() can work out how far the actor actually moved this tick.
	 */
	public int prevPosX, prevPosY;		//移动前位置 
	/**
	 * Only used while the moving flag is set; updatePos() snaps to this point once within one
	 * velocity step.
	 */
	public int destX, destY;			//人工移动的目标位置

    /**
     * Copied into scene.eventActorId whenever this actor fires an event.
     */
    public short id;                        //编号
    
    /**
     * Class id read from the scene file; it is reported to event handlers as eventActorClass.
     */
    public short    animId;
    /**
     * May be shared between copies made by clone(), so dispose() on one copy affects the others.
     */
    public Animation anim;
	
	/************* action ****************/
	public int actionIDNow;             // 当前动作
	/**
	 * Set by setAction() before it switches, so the previous action can be looked up after a
	 * change.
	 */
	public int actionIDBefore;          // 上一动作
	
	/**
	 * Position within anim.actions[actionIDNow]; each entry packs the image frame index in its low
	 * 10 bits and a duration in ticks in bits 10 to 15.
	 */
	public int frameId;                 // animation-当前动作-帧ID
	/**
	 * Low 10 bits of the current action entry, kept in step with frameId by setAction(),
	 * setFrame() and the frame steppers.
	 */
	public int frameIndex;			    // 帧索引，对应image-bitmapdata
	/**
	 * Ticks spent on the current frame; nextFrame() moves on once it reaches the frame's packed
	 * duration and then resets it to 0.
	 */
	public int frameDuration;           // 帧切换用
	
	/**
	 * When false, the last frame is held after the action ends instead of wrapping back to frame
	 * 0.
	 */
	public boolean actionCycle = true;  // 动作是否进行循环
	/**
	 * Set by the frame steppers when the action runs past its end, and cleared by setAction().
	 */
	public boolean actionOver;          // 当前动作的动画是否结束了一次
	
	public int layer;					  //纵向层次
	/**
	 * Height layer used by collision tests and map blocking; the code uses 0, 2 and HIGH_LAYER
	 * (flying).
	 */
	public int phylayer;                  //纵向第二层次 
	/**
	 * Raw int read from the scene file. Bits 0 to 3, 6 and 7 are also copied into the boolean
	 * fields below, while the higher bits are tested against the ACTOR_FLAG_ constants.
	 */
	public int flag;					  //actor的标志
	
	public boolean flipX;                       //  是否需要作水平翻转
	public boolean flipY;                       //  是否需要作垂直翻转
	public boolean visible = true;				//  是否需要显示
	/**
	 * When false, setEnabled(false) has fired its event; nextFrame() clears it for one-shot
	 * actors.
	 */
	public boolean enabled;						//  是否需要 逻辑处理
	public boolean oneoff;						//	是否单次
	/**
	 * Recomputed every updatePos() from the collision box and the current view rectangle.
	 */
	public boolean needDraw = true;				//  绘制条件
	public boolean isScreen = false;		    //  相对play还是相对于屏幕	
	
	/**
	 * Per-tick displacement that updatePos() adds to the position; its signs also tell bgCollide()
	 * which tile edge to push against.
	 */
	public int vX, vY;                          //  瞬时速度
	/**
	 * Speed magnitude: 8 for the player, 2 for a sleeping monster and 6 for a chasing one. Patrol
	 * and chase vectors are built from it.
	 */
	public int velocity;						//  恒定速度
	/**
	 * After load() holds left, top, right, bottom offsets from posX/posY; the empty default makes
	 * any box test throw until it is filled.
	 */
	public short collideBox[]=new short[0];	    //  碰撞矩形
	public short activeBox[]=new short[0];	    //  感应矩形
	/**
	 * Meaning depends on type: for a player, slot in followTeam; for a monster, reborn switch then
	 * enemy ids; for a box, kind, item id, lock and gold.
	 */
	public short parameters[]=new short[0];     //  参数数组

	// actor标志位
	public static final int ACTOR_FLAG_PLAYER = 32;
	/**
	 * These constants are tested as bit masks against flag, never as setFlag() indexes; 32 to
	 * 65536 sit above the bits that load() copies into booleans.
	 */
	public static final int ACTOR_FLAG_ONEOFF = 64;
	public static final int ACTOR_FLAG_ISSCREEN = 128;
	public static final int ACTOR_FLAG_ACTIVE = 256;
	public static final int ACTOR_FLAG_LOGIC = 512;
	public static final int ACTOR_FLAG_MOVING = 1024;
	public static final int ACTOR_FLAG_MONSTER = 2048;
	public static final int ACTOR_FLAG_BOX = 4096;
	public static final int ACTOR_FLAG_NPC = 8192;
	public static final int ACTOR_FLAG_FACE = 16384;
	public static final int ACTOR_FLAG_SAVE = 32768;
	public static final int ACTOR_FLAG_MAPNAME = 65536;
	
	/**
	 * Leaves every field at its default; clone() fills in the copy afterwards.
	 */
	public Actor(){}
	/**
	 * Builds a hidden, inactive template around a freshly loaded Animation; any exception while
	 * loading is swallowed, so anim can stay null.
	 */
	public Actor(String imageFilepath, int num, boolean isLim) 
	{
        try
        {
        	// 创建动画
    		anim = new Animation(imageFilepath, num, isLim);
        }
        catch(Exception e){}
		
        // Actor样例不需要自行逻辑更新
        enabled = false;

        // 默认隐藏
        visible = false;
	}
	// 仅提供scene引用（Actor不需要符合animation和image生命周期）
	public Actor(Scene scene)
	{
		// Only the scene link is set here; animation, boxes and flags are expected to come from
		// load() or from setting fields directly.
		this.scene = scene;
	}
	
	// scene文件读取使用
	public void load(DataInputStream ds)throws Exception
	{
		// The fields are read in a fixed order: x and y as shorts, layer as a byte, flags as an
		// int, animId and action as unsigned bytes, then two boxes and the parameter list. Reading
		// out of order would misalign every later field.
		posX = ds.readShort();
		posY= ds.readShort();
		layer = ds.readByte();
		flag = ds.readInt();
		// Bits 0, 1, 2, 3, 6 and 7 of the file flag become flipX, flipY, enabled, visible, oneoff
		// and isScreen; the other bits remain only in flag.
		flipX = (flag & 0x01) != 0;
		flipY   = (flag & 0x02) != 0;
		enabled   = (flag & 0x04) != 0;
		visible   = (flag & 0x08) != 0;
		oneoff   = (flag & 0x40) != 0;
		isScreen   = (flag & 0x80) != 0;
		
		animId = (short)ds.readUnsignedByte();
		actionIDNow = ds.readUnsignedByte();
		
		// The file stores each box as x, y, width, height, and the sums turn it into right and
		// bottom edges. For example -8, -12, 15, 14 becomes -8, -12, 7, 2.
		collideBox = new short[4];
		collideBox[0] = ds.readShort();
		collideBox[1] = ds.readShort();
		collideBox[2] = ds.readShort();
		collideBox[2]+=collideBox[0];
		collideBox[3] = ds.readShort();
		collideBox[3]+=collideBox[1];
	
		activeBox = new short[4];
		activeBox[0] = ds.readShort();
		activeBox[1] = ds.readShort();
		activeBox[2] = ds.readShort();
		activeBox[2]+=activeBox[0];
		activeBox[3] = ds.readShort();
		activeBox[3]+=activeBox[1];
		
		// A count of zero keeps the shared empty array; a negative count makes the array
		// allocation throw.
		int parameterCount = ds.readShort();
		if( parameterCount != 0 )
		{
			parameters = new short[parameterCount];
			for( int j = 0; j < parameterCount; j++ )
				parameters[j] = ds.readShort();
		}
	}
	// 完整copy常量与动态数据（animation为共享引用，不作复制）
	public Actor copy()
	{
		// Copies this actor's state into a new instance through clone().
		return clone(this);
	}
	/**
	 * Copies the fields listed below into a new Actor. The animation is shared, and the three
	 * short arrays get fresh copies. Fields not listed, such as id, velocity, prevPosX/prevPosY,
	 * destX/destY and every follow field, keep their defaults in the copy, so id comes out as 0.
	 */
	public Actor clone(Actor a)
	{
		Actor ca;
		ca = new Actor();
		
		// Actor
	    ca.scene					= a.scene;
	    ca.animId 					= a.animId;
		ca.anim 					= a.anim;
		
		ca.actionIDNow 				= a.actionIDNow;
		ca.actionIDBefore 			= a.actionIDBefore;
		ca.frameId 					= a.frameId;
		ca.frameIndex 				= a.frameIndex ;
		ca.frameDuration			= a.frameDuration;
		
		ca.actionCycle 				= a.actionCycle;
		ca.actionOver 				= a.actionOver;
		
		ca.layer = a.layer;
		ca.phylayer = a.phylayer;
		ca.flag = a.flag;
		ca.flipX = a.flipX;
		ca.flipY = a.flipY;
		
		ca.visible = a.visible;			
		ca.enabled = a.enabled;
		ca.needDraw = a.needDraw;
		ca.oneoff = a.oneoff;
		ca.isScreen = a.isScreen;

	    ca.posX = a.posX;
	    ca.posY = a.posY;
	    ca.vX = a.vX;
	    ca.vY = a.vY;
	    // The arrays are duplicated so that changing a box or parameter on the copy leaves the
	    // source untouched; a null array after dispose() would throw here.
	    ca.collideBox		    = new short[a.collideBox.length];
	    System.arraycopy(a.collideBox, 0, ca.collideBox, 0, a.collideBox.length);      
	    ca.activeBox		    = new short[a.activeBox.length];
        System.arraycopy(a.activeBox, 0, ca.activeBox, 0, a.activeBox.length);
	    ca.parameters		    = new short[a.parameters.length];
        System.arraycopy(a.parameters, 0, ca.parameters, 0, a.parameters.length); 
	    
        return ca;
	}	
	
	// 销毁函数
	public void dispose()
	{
		// Releases the animation and drops the arrays; any later box test, parameter access or
		// clone on this actor throws.
		if(anim!=null)
		{
            anim.dispose();
			anim = null;	
		}
        collideBox = null;
        activeBox = null;
        parameters = null;
	}
	
	// 设置标志函数
	public void setFlag(int flagIndex, boolean b)
	{
		// Indexes 0 to 3, 6 and 7 go to the boolean fields, and 2 and 3 go through the setters so
		// that turning them off fires events; any other index sets or clears bit 1<<flagIndex in
		// flag.
		if(flagIndex == 0)
			flipX = b;
		else if(flagIndex == 1)
			flipY = b;
		else if(flagIndex == 2)
			setEnabled( b );
		else if(flagIndex == 3)
			setVisible( b );
		else if(flagIndex == 6)
			oneoff = b;
		else if(flagIndex == 7)
			isScreen = b;
		else if(b)
			flag |= 1<<flagIndex;
		else
			flag &= ~(1<<flagIndex);
	}
	
	// 获取标志函数
	public boolean getFlag(int flagIndex)
	{
		// Reads the same mapping as setFlag(), so a boolean set directly on a field is still
		// reported here.
		if(flagIndex == 0)
			return flipX;	
		else if(flagIndex == 1)
			return flipY;
		else if(flagIndex == 2)
			return enabled;
		else if(flagIndex == 3)
			return visible;
		else if(flagIndex == 6)
			return oneoff;
		else if(flagIndex == 7)
			return isScreen;
		
		return (flag & 1<<flagIndex) != 0;
	}

	//设置seen的显示
    public void setVisible( boolean v )
    {
        // The hide event fires only when turning off and only outside battle; showing an actor
        // fires nothing.
        visible = v;
        if( !v && Battle.battle == null )
        {
            scene.eventActorClass = animId;
            scene.eventActorId = id;
            scene.eventActorAction = actionIDNow;
            scene.fireEvent( 10 );
        }
    }    

    //设置seen的执行
    public void setEnabled( boolean v )
    {
        // Same pattern as setVisible(), with event 11 instead of 10.
        enabled = v;
        if( !v && Battle.battle == null )
        {
            scene.eventActorClass = animId;
            scene.eventActorId = id;
            scene.eventActorAction = actionIDNow;
            scene.fireEvent( 11 );
        }
    }
    
	// 设置参数函数
	public void setParameter(int index, int value)
	{
		// An index past the end is ignored; a negative index throws.
		if(index >= parameters.length)
			return;
		
		parameters[index] = (short)value;
	}
	
	// 获取参数函数
	public short getParameter(int index)
	{
		// Returns -1 for an index past the end, which callers cannot tell apart from a stored -1.
		if(index >= parameters.length)
			return -1;
		
		return parameters[index];
	}
		
	// 改变动作函数
	public void setAction(int actionIDNext, boolean mustChange)
	{	
		// 如果没有设置强制改变且请求变换的动作与当前动作相同，则返回
		if(!mustChange && actionIDNow == actionIDNext)
			return;
		
		// 更换前，保存动作状态
		actionIDBefore = actionIDNow;
		// frameId is reset to 0 whenever the switch goes ahead.
		actionIDNow = actionIDNext;
		frameId = 0;
		
		// 如果actionIDNext合法
		if(actionIDNow >= 0)
		{
			// An id past the end is wrapped by modulo to pick the first frame: with 8 actions, id
			// 10 reads action 2. actionIDNow itself keeps 10, so later indexing with it can throw.
			if(actionIDNow < anim.actions.length)
				frameIndex = anim.actions[actionIDNow][0] & 0x3ff;
			else
				frameIndex = anim.actions[actionIDNow % anim.actions.length][0] & 0x3ff;
		}
		// Resetting the tick counter gives the new action's first frame its full duration;
		// clearing actionOver lets a fresh end be detected.
		frameDuration = 0;
		actionOver = false;
	}
   
    // 改变帧函数
    public void setFrame(int frameID)
    {
    	// Wraps the requested frame into the current action's length: with 4 frames, a request for
    	// 6 gives frame 2.
    	frameID= frameID %  anim.actions[actionIDNow].length;
        frameId = frameID;	
        frameIndex = anim.actions[actionIDNow][frameID] & 0x3ff;
        frameDuration = 0;
    }
    
	// 改变动作帧函数
	public void setActionFrame(int actionIDNext, int frameID)
	{
		// Forced change, so it resets even when the action is already active, and only then jumps
		// to the requested frame.
		setAction(actionIDNext, true);
		setFrame(frameID);
	}
	
	// 逆渲染一帧
	public void preFrame()
	{
		// Counterpart of nextFrame() that steps backwards; the counter is decremented before the
		// same duration test.
		frameDuration--;
		// 如果没有动画，或当前帧还没到切换时间，则直接返回
		if(anim == null || frameDuration < (anim.actions[actionIDNow][frameId] & 0xFFFF) >> 10)
			return;
		
		frameId--;
		// Running off the front counts as finishing the action: event 9 fires for active actors,
		// then a cycling action wraps to its last frame and a non-cycling one stays on frame 0.
		if(frameId < 0)
        {
        	actionOver = true;
            if( (flag & Actor.ACTOR_FLAG_ACTIVE) != 0 )
            {
	        	scene.eventActorClass = animId;
				scene.eventActorId = id;
				scene.eventActorAction = actionIDNow;
				scene.fireEvent( 9 );	//当动作播完后执行
            }
			if(actionCycle)
        		frameId = anim.actions[actionIDNow].length - 1;
        	else
        		frameId++;
        }
		frameIndex = anim.actions[actionIDNow][frameId] & 0x3ff;	
		frameDuration = 0;
	}
	
	// 渲染一帧
    public void nextFrame()
    {
        // The counter is incremented first, so a frame whose packed duration is 3 advances on the
        // third call. A duration of 0 or 1 advances on every call.
        frameDuration++;
        
        // 如果没有动画，或当前帧还没到下一帧的刷新时间，则直接返回
        if(anim == null || actionIDNow>=anim.actions.length
        || frameId>=anim.actions[actionIDNow].length
        || frameDuration < (anim.actions[actionIDNow][frameId] & 0xFFFF) >> 10)
            return;
        
        // 动作帧继续前进，并在条件满足的情况下进行变化
        frameId++;
        // Past the last frame: the end is reported through event 9 for active actors outside
        // battle, one-shot actors are disabled, and then frameId wraps or holds the last frame.
        if(frameId >= anim.actions[actionIDNow].length)
        {
        	actionOver = true;
        	if( (flag & Actor.ACTOR_FLAG_ACTIVE) != 0 && Battle.battle == null )
            {
	        	scene.eventActorClass = animId;
				scene.eventActorId = id;
				scene.eventActorAction = actionIDNow;
				scene.fireEvent( 9 );	//当动作播完后执行
            }
        	// setEnabled(false) fires event 11 itself, so a one-shot actor produces both events 9
        	// and 11 on the same tick.
        	if(oneoff && actionOver)
        		setEnabled( false );
			if(actionCycle)
        		frameId = 0;
        	else
        		frameId--;	//当完成整个动作，处于不动循环时，就维持最后一帧
        }
        
        // frameIndex is refreshed only after frameId has been wrapped or clamped, so it always
        // indexes inside the action.
        frameIndex = anim.actions[actionIDNow][frameId] & 0x3ff;

        frameDuration = 0;
    }
    //当前动作所有帧的总时长
    public int getActionTime()
    {
    	// Adds the packed duration field (bits 10 to 15) of every frame, so three frames of 2, 2
    	// and 4 ticks return 8; anim must be non-null.
    	int time = 0;
    	for( int i =0; i< anim.actions[actionIDNow].length; i++ )
    	{
    		time += (anim.actions[actionIDNow][ i ] & 0xFFFF) >> 10;
    	}
    	return time;
    	
    }
    // 绘制
    public void draw(Graphics g, int offsetX, int offsetY)
    {
        // Map actors are shifted by the camera offset, while screen actors use posX/posY as screen
        // coordinates.
        int x = posX;
        int y = posY;
        if(!isScreen)
        {
        	x = posX - offsetX;
        	y = posY - offsetY;
        }
        anim.draw(g, x, y, flipX, flipY, frameIndex);
    }
	////////////////////////////////////////////////////////////////
	// 跟随
	// ##################################################
	// | 跟随相关
	// ##################################################
	public static int followMode = 0;
	/**
	 * The actor this one trails; when it is non-null, updatePos() hands movement to updateFollow()
	 * instead of velocity.
	 */
	public Actor followActor = null;
	/**
	 * Ring buffer of DELAY snapshots of the leader, each holding FP_COUNT values indexed by the
	 * FP_ constants.
	 */
	public int[][] followParam = null; 
    /**
     * Slot most recently written in followParam.
     */
    private int followIndex = 0;
    /**
     * Oldest snapshot, which becomes this actor's state next.
     */
    private int followBegin = 0;
    /**
     * Number of snapshots gathered so far; it stops counting once it reaches DELAY.
     */
    private int followLenth = 0;
    
	// 跟随函数
	public void follow(Actor a)
	{	
		// Restarts the trail: the leader's current state goes into slot 0, and the follower is
		// placed on the leader with the same layers and cycle setting. FP_CYCLE of slot 0 is left
		// at 0.
		followActor = a;
		followParam = new int[DELAY][FP_COUNT];
		followParam[0][FP_POSX] = a.posX;
		followParam[0][FP_POSY] = a.posY;
		followParam[0][FP_LAYER] = a.layer;
		followParam[0][FP_PHYLAYER] = a.phylayer;
		followParam[0][FP_ACTION] = a.actionIDNow;
		actionCycle = a.actionCycle;
		
		followIndex = 0;
		followLenth = 1;
		posX = a.posX;
		posY = a.posY;
		followBegin = 0;
		layer = a.layer;
		phylayer = a.phylayer;
	}
	
	// 跟随更新
	private void updateFollow()
	{
		// Dispatches on the shared static followMode, so every follower switches together.
		switch(followMode)
		{
		// follow
		case FM_FOLLOW:
			// A hidden follower restarts its trail on the leader before becoming visible again, so
			// it does not reappear at a stale position; %8 keeps the leader's action among the
			// ground actions 0 to 7.
			if(!visible)
			{
				visible = true;
				follow(followActor);
				setAction(followActor.actionIDNow%8, true);
			}
			updateFollowParam();
			break;
		// flex
		case FM_FLEX:
			visible = true;
			updateFollowParam();
			break;
		// meet
		case FM_MEET:
			// While flying, followers sit on the leader and hide; they take its layers only on the
			// tick they are hidden.
			posX = followActor.posX;
			posY = followActor.posY;
			if(visible)
			{
				layer = followActor.layer;
				phylayer = followActor.phylayer;
				visible = false;
			}
			break;
		}
	}
	
	// 更新跟随参数函数
	private void updateFollowParam()
	{
        // 如果跟随队列中没有满2个记录（Actor样例或放入新队员时）
		if(followLenth < DELAY)
		{
        	// While the buffer is filling, each tick appends the leader's state and the follower
        	// stays put. With DELAY 2 the first update after follow() fills slot 1 and brings
        	// followLenth to 2.
        	followIndex = (followIndex + 1) % DELAY;
        	followParam[followIndex][FP_POSX] = followActor.posX;
    		followParam[followIndex][FP_POSY] = followActor.posY;
    		followParam[followIndex][FP_LAYER] = followActor.layer;
    		followParam[followIndex][FP_PHYLAYER] = followActor.phylayer;
    		followParam[followIndex][FP_ACTION] = followActor.actionIDNow % 8;
    		followParam[followIndex][FP_CYCLE] = followActor.actionCycle ? 1 : 0;
    		followLenth++;
		}
		// 如果跟随队列中已经有2个记录
		else
		{
            // 取队首元素值
            posX = followParam[followBegin][FP_POSX];
    		// Once the buffer is full, the follower takes on the oldest snapshot, so it trails the
    		// leader by DELAY snapshots.
    		posY = followParam[followBegin][FP_POSY];
    		layer = followParam[followBegin][FP_LAYER];
    		phylayer = followParam[followBegin][FP_PHYLAYER];
    		actionCycle = followParam[followBegin][FP_CYCLE] == 1;
    		setAction(followParam[followBegin][FP_ACTION], false);
    		
    		// The follower copies the leader's velocity and records a new snapshot only while the
    		// leader moves; when the leader stands still the queue is frozen, so followers stop
    		// instead of catching up.
    		vX = followActor.vX;
    		vY = followActor.vY;
    		if(followActor.vX == 0 && followActor.vY == 0)
    		{
    			vX = 0;
    			vY = 0;
    		}
    		else
    		{
                // 加参数到循环队列尾
                followIndex = followBegin;
            	// The slot just consumed is overwritten with the newest snapshot, and followBegin
            	// moves to the other slot. In a 2-slot ring the head and tail alternate.
            	followParam[followIndex][FP_POSX] = followActor.posX;
        		followParam[followIndex][FP_POSY] = followActor.posY;
        		followParam[followIndex][FP_LAYER] = followActor.layer;
        		followParam[followIndex][FP_PHYLAYER] = followActor.phylayer;
        		followParam[followIndex][FP_ACTION] = followActor.actionIDNow % 8;
    			followParam[followIndex][FP_CYCLE] = followActor.actionCycle ? 1 : 0;
    			
                // 更新循环队列头指针
                followBegin = (followBegin + 1) % DELAY;
    		}
		}
	}

	/**
	 * Values for the static followMode: walk behind, show and trail, or gather on the leader
	 * hidden.
	 */
	public static final int FM_FOLLOW = 0;
	public static final int FM_FLEX = 1;
	public static final int FM_MEET = 2;
	/**
	 * Column indexes into each followParam row; FP_COUNT is the row width.
	 */
	public static final int FP_POSX = 0;
	public static final int FP_POSY = 1;
	public static final int FP_LAYER = 2;
	public static final int FP_PHYLAYER = 3;
	public static final int FP_ACTION = 4;
	public static final int FP_CYCLE = 5;
	public static final int FP_COUNT = 6;
	/** 延时帧数 **/
	public static final int DELAY = 2;
	
        // 简单改变位置的函数
        public void updatePos()
        {
        	 // A follower's position comes only from the follow queue, so velocity, bounds
        	 // clamping, destination moves and the needDraw update are all skipped for it.
        	 if (followActor != null) 
        	  {	
        		  // 跟随
        		  updateFollow();
        		  return;
        	  }
        	  
           
           	   // Saved before moving so restorePos() and the sliding code in bgCollide() can use
           	   // the previous position.
           	   prevPosX = posX;
               prevPosY = posY;

               posX += vX;
               posY += vY;
               
          
           //限制人物不走出边界
           if( this == scene.player )
       	   {
        	   // Keeps the player's collision box inside the background: with bgWidth 320 and a
        	   // box from -8 to 7, posX stays between 8 and 313.
        	   posX = Tools.limit(posX, 0 - collideBox[0], scene.bgWidth - collideBox[2]);
        	   posY = Tools.limit(posY, 0 - collideBox[1], scene.bgHeight - collideBox[3]);
       	   }
           ///////////////	
           // 人工移动
           if( getFlag(Actor.ACTOR_FLAG_MOVING) )	
           {
               // Snaps each axis to the destination once it is within one step, so an overshoot
               // never makes it oscillate; arriving on both axes stops the actor and clears the
               // moving flag.
               if(Math.abs(posX - destX) <= Math.abs(vX))
   			    posX = destX;
   		       if(Math.abs(posY - destY) <= Math.abs(vY))
   			    posY = destY;
   		       if(posX == destX && posY == destY)
   		       {
   			    vX = 0;
   			    vY = 0;
   			    setFlag( Actor.ACTOR_FLAG_MOVING, false );
   		       }
           }

           // 判断该Actor是否在可绘制区域内
           if(isScreen)
           {
	           // Screen actors are tested against a rectangle from 0,0 of size viewW x viewH, and
	           // map actors against the view rectangle at viewX, viewY. The box edges make partly
	           // visible actors count as drawable.
	           needDraw = (posX + collideBox[2] >= 0 && posX + collideBox[0] <= scene.viewW)
	           			&& (posY + collideBox[3] >= 0 && posY + collideBox[1] <= scene.viewH);
           }
           else
           {
	           needDraw = (posX + collideBox[2] >= scene.viewX && posX + collideBox[0] <= scene.viewX + scene.viewW)
	           			&& (posY + collideBox[3] >= scene.viewY && posY + collideBox[1] <= scene.viewY + scene.viewH);
           }
       }
       
       // 返回到上一个位置的函数
       public void restorePos()
       {
           // Undoes only the last updatePos() step; calling it twice returns to the same point.
           posX = prevPosX;
           posY = prevPosY;
       }
       
       /* 检测与该Actor碰撞的函数，以检测Actor作为参数
        * 算法:
       - 该函数将检测collideBox
	   - 碰撞框坐标指该actor碰撞框在地图坐标系的坐标
	   - false = 控件不与此actor碰撞*/
	public boolean testCollide(Actor a, boolean ignoreLayer2)
	{	
		// Both boxes are turned into map-space left, top, right and bottom edges and passed to
		// Tools.testIntersecting.
		if(a == null)
			return false;
		
		int x = posX + collideBox[0];
		int y = posY + collideBox[1];
		int w = posX + collideBox[2];
		int h = posY + collideBox[3];
		int ox = a.posX + a.collideBox[0];
		int oy = a.posY + a.collideBox[1];
		int ow = a.posX + a.collideBox[2];
		int oh = a.posY + a.collideBox[3];
		
        boolean result = Tools.testIntersecting(x, y, w, h, ox, oy, ow, oh);
        // With ignoreLayer2 the layer is ignored; otherwise both actors must share phylayer, so a
        // flying player at HIGH_LAYER passes over ground actors.
        if(ignoreLayer2)
        	return result;
		return (phylayer==a.phylayer) && result;
	}

	// 检测自身ActiveBox与另一个Actor的碰撞框是否相交，以检测Actor作为参数
	public boolean testActive(Actor a, boolean ignoreLayer2)
	{
		// Same as testCollide() except that this actor uses its activeBox, so it checks whether
		// the other actor's collision box enters this actor's sensing zone.
		if(a == null)
			return false;
		
		int x = posX + activeBox[0];
		int y = posY + activeBox[1];
		int w = posX + activeBox[2];
		int h = posY + activeBox[3];
		int ox = a.posX + a.collideBox[0];
		int oy = a.posY + a.collideBox[1];
		int ow = a.posX + a.collideBox[2];
		int oh = a.posY + a.collideBox[3];
               
        boolean result = Tools.testIntersecting(x, y, w, h, ox, oy, ow, oh);
        if(ignoreLayer2)
        	return result;
		return (phylayer==a.phylayer) && result;
	}
       
       
  // 以下是具体actor的自然逻辑
	// ######################################################################## 
	// | 初始化
	// ######################################################################## 
	public void initActor()
	{
		// A player takes slot parameters[0] in scene.followTeam and gets a fixed walking speed and
		// a fixed 15 x 14 box around its feet, replacing the box read from the file.
		if((flag & Actor.ACTOR_FLAG_PLAYER) != 0) {
			scene.followTeam[parameters[0]] = this;
			velocity = 8;
			collideBox[0] = -8;
			collideBox[1] = -12;
			collideBox[2] = 7;
			collideBox[3] = 2;
		}
		// Runs for every actor, so each one starts on the height layer of the map tiles under it.
		landingActor();
		// velocity is set before initLimitPos(), because the patrol vector is scaled by it; the
		// sensing box becomes a 64 x 64 square around the monster.
		if((flag & Actor.ACTOR_FLAG_MONSTER) != 0) {
			velocity = 2;
			isWake = false;
			initLimitPos();
			activeBox[0] = - 32;
			activeBox[1] = - 32;
			activeBox[2] =  32;
			activeBox[3] =  32;
		}
		else if ((flag & Actor.ACTOR_FLAG_BOX) != 0) {
			// 判断箱子是否已经被打开
			boolean isOpen = (World.boxFlags[World.level] & (1<<boxIndex))!=0;
			// Boxes are numbered in load order by the static boxIndex, and followIndex is reused
			// to hold this box's bit in World.boxFlags for the current level. An open box starts
			// on action 1.
			actionIDNow = isOpen ? 1 : 0;
			followIndex = boxIndex;
			boxIndex++;
		}
		else if ((flag & Actor.ACTOR_FLAG_FACE) != 0) {
			// The face actor is registered as the scene's single bubble actor and made one-shot,
			// so nextFrame() disables it after one play.
			scene.face = this;
			oneoff = true;
		}
	}

	// ######################################################################## 
	// | 人工智能逻辑
	// ########################################################################	
	
	// 人工智能的属性成员
	private int timerToReborn = 0;
	/**
	 * Ticks a defeated monster stays hidden before it may reappear.
	 */
	private static final int REBORN_TIME = 200;
	
	/**
	 * Patrol rectangle built by initLimitPos(); on the axis not used for patrol, start and end are
	 * equal.
	 */
	private int startX;
	private int startY;
	private int endX;
	private int endY;
	/**
	 * Whether the monster is chasing; initActor() sets it false for monsters.
	 */
	private boolean isWake = true;
	private boolean isDirX = true;
	
	// 执行人工智能	
	public void doAI()
	{
		// 	人物PLAYER的特殊处理
		if(this == scene.player)
		{
			// The player gets only its own input logic and never the shared event checks below.
			ai_PLAYER();
			return;
		}
		
		// 把ai直接分开，因为可能组合（一个人）
		ai_COMMON();
		
		// Only the first matching type flag in this order runs, so an actor flagged both monster
		// and box behaves only as a monster.
		if((flag & Actor.ACTOR_FLAG_MONSTER) != 0)
			ai_MONSTER();
		else if ((flag & Actor.ACTOR_FLAG_LOGIC) != 0)
			ai_BALK();	
		else if ((flag & Actor.ACTOR_FLAG_BOX) != 0)
			ai_BOX();
		else if ((flag & Actor.ACTOR_FLAG_NPC) != 0)
			ai_NPC();
		else if ((flag & Actor.ACTOR_FLAG_SAVE) != 0)
			ai_SAVE();
		else if ((flag & Actor.ACTOR_FLAG_MAPNAME) != 0)
			ai_MAPNAME();
	}
	

	// 阻挡处理
	public void ai_BALK()
	{	
		// Pushes back the player and up to two chained followers one step when they overlap this
		// actor on the same layer.
		if(testCollide( scene.player, false ))
			scene.player.restorePos();
		
		if(scene.player.followActor != null)
		{
			if(testCollide( scene.player.followActor, false ))
				scene.player.followActor.restorePos();	
		
			if(scene.player.followActor.followActor != null)
				if(testCollide( scene.player.followActor.followActor, false ))
					scene.player.followActor.followActor.restorePos();	
		}
	}
	
	// 人工智能 - 通用
	public void ai_COMMON()
	{
		
		// The player checks ignore layers, so contact and sensing events fire even while the
		// player flies.
		if( testCollide( scene.player, true ) )
		{
			scene.eventActorClass = animId;
			scene.eventActorId = id;
			scene.eventActorAction = actionIDNow;
			scene.fireEvent( 4 );	//碰到人物
		}
		if( testActive( scene.player, true ) )
		{
			scene.eventActorClass = animId;
			scene.eventActorId = id;
			scene.eventActorAction = actionIDNow;
			scene.fireEvent( 5 );			//感应到人物
		}
		//统计角色间碰撞
		if( (flag & Actor.ACTOR_FLAG_ACTIVE) != 0 )
		{
			// Each other enabled active actor in scene.activeList is tested against this one;
			// since both run this loop, one overlapping pair fires events 6 and 7 from each side
			// with the roles swapped.
			for( int i = 0 ; i < scene.activeCount ; i++ )
			if( scene.activeList[i] != null && scene.activeList[i].enabled && (scene.activeList[i].flag & Actor.ACTOR_FLAG_ACTIVE) != 0 )
				if( scene.activeList[i] != this )
				{
					if( testCollide( scene.activeList[i], true ) )
					{
						scene.eventActorClass = animId;
						scene.eventActorId = id;
						scene.eventActorAction = actionIDNow;
						scene.collideActorClass = scene.activeList[i].animId;
						scene.collideActorId = scene.activeList[i].id;
						scene.collideActorAction = scene.activeList[i].actionIDNow;
						scene.fireEvent( 6 );	//角色间撞车发生
					}

					if( testActive( scene.activeList[i], true ) )
					{
						scene.eventActorClass = animId;
						scene.eventActorId = id;
						scene.eventActorAction = actionIDNow;
						scene.collideActorClass = scene.activeList[i].animId;
						scene.collideActorId = scene.activeList[i].id;
						scene.collideActorAction = scene.activeList[i].actionIDNow;
						scene.fireEvent( 7 );	//角色间ACTIVE
					}
				}
		}
	}
	// 人工智能 - 怪物
	public void ai_MONSTER()
	{
		// A hidden monster stands still and counts ticks; it shows again after REBORN_TIME only if
		// parameters[0] is 1. The timer is not reset here, so once past 200 it stays past.
		if(!visible)
		{
			
			vX = 0;
			vY = 0;
			timerToReborn++;
			if(timerToReborn >= REBORN_TIME)
				if(parameters[0] == 1 )
					visible = true;
			return;
		}
		
		if(!isWake)
		{
			// A sleeping monster is clamped into its patrol range; this also lands it exactly on
			// an end point, so the equality tests below detect the turn even when the span is not
			// a multiple of the speed.
			posX = Tools.limit(posX , startX , endX);
			posY = Tools.limit(posY , startY , endY);
		}
			

		// Map blocking runs before the battle check, so the overlap test sees the position after
		// the push-out.
		bgCollide();
		
		// 怪物碰到自己主动触发战斗
		if( visible && testCollide(scene.player, false) && parameters.length >= 2)
		{
			// Touching the player on the same layer starts a battle only when at least one enemy
			// id follows parameters[0]. The monster hides first and its reborn timer restarts.
			timerToReborn = 0;
			visible = false;
			
			// 挑选第idx个怪兽为主怪来战斗
			int idx = Tools.random(1,parameters.length-1);
			// One enemy id is chosen at random from parameters[1] onward to lead the battle.
			int enemyId = parameters[idx];
			
			World.scene.flash( World.g, 5, 0 ); 
			UI.drawLoading( 5 );
			Battle battle = new Battle();
			// enterBattle runs the whole battle before returning; a loss reloads level 0.
			if( Battle.RESULT_LOSE == battle.enterBattle(enemyId, Battle.FLAG_NORMAL_BATTLE, 0) )
			World.loadLevel(0, -1, -1, -1);	
			
			battle = null;
			return;
		}
		
		// 如果处于唤醒状态	
		if(testActive(scene.player, false))
		{
			// 如果在休眠，唤醒怪物
			if(!isWake)
			{
				// On waking, the sensing box grows by half and the speed triples, so the player
				// has to get further away before the monster gives up.
				isWake = true;
				zoomInActiveBox();
				velocity = 6;
			}
			
			// 追击单位玩家，改变移动向量
			updateVelocity(posX - scene.player.posX, posY - scene.player.posY);
		}
		else
		{
			// 如果唤醒，休眠单位
			if(isWake)
			{
				// On losing the player, the box and speed return to their patrol values and a new
				// patrol range is built around where the monster stopped.
				isWake = false;
				zoomOutActiveBox();
				velocity = 2;
				
				// 重新随机产生运动方式
				initLimitPos();
			}
				
			// 否则，移动单位
			if(isDirX)
			{
				// 如果到达限制点，改变移动方向
				if(posX == startX || posX == endX)
					vX *= -1;
			}
			else
			{
				if(posY == startY || posY == endY)
					vY *= -1;
			}
		}
	}
	
	// 初始化随机运动方式
	private void initLimitPos()
	{
		// Picks horizontal or vertical patrol, a half span of 16 to 24, and a random starting
		// direction scaled by velocity.
		isDirX = Tools.random(0,1) == 0 ? true : false;
		
		int span = Tools.random(16, 24);
		if(isDirX)
		{
			startX = posX - span;
			endX = posX + span;
			startY = endY = posY;
			
			vX = (Tools.random(0,1) == 0 ? 1 : -1) * velocity;
			vY = 0;
		}
		else
		{
			startY = posY - span;
			endY = posY + span;		
			startX = endX = posX;
			
			vY = (Tools.random(0,1) == 0 ? 1 : -1) * velocity;
			vX = 0;
		}
	}
	
	/**
	 * Splits velocity between the axes in proportion to the distance to the player and points it
	 * toward the player. With velocity 6 and offsets 30 and 10, vx = 6*30/40 = 4 and vy = 2, so vX
	 * = -4 and vY = -2.
	 */
	private void updateVelocity(int spanX, int spanY)
	{
		int lx = Math.abs(spanX);
		int ly = Math.abs(spanY);
		int vx = velocity;
		int vy = velocity;
		// When the two positions coincide, both axes keep the full velocity.
		if(lx != 0 || ly != 0)
		{
			vx = velocity * lx / (lx + ly);
			vy = velocity - vx;
		}
		// A positive span means the monster is right of or below the player, so it moves in the
		// negative direction.
		vX = (spanX > 0 ? -1 : 1) * vx;
		vY = (spanY > 0 ? -1 : 1) * vy;
	}
	
	/**
	 * Scales the sensing box by 3/2 with integer division toward zero: -32 becomes -48 and 32
	 * becomes 48.
	 */
	private void zoomInActiveBox()
	{
		activeBox[0] *= 3;
		activeBox[1] *= 3;
		activeBox[2] *= 3;
		activeBox[3] *= 3;
		activeBox[0] /= 2;
		activeBox[1] /= 2;
		activeBox[2] /= 2;
		activeBox[3] /= 2;
	}
	
	/**
	 * Inverse of zoomInActiveBox(): 48 * 2 / 3 gives 32 again, so a wake and sleep pair restores
	 * the original box for these values.
	 */
	private void zoomOutActiveBox()
	{
		activeBox[0] *= 2;
		activeBox[1] *= 2;
		activeBox[2] *= 2;
		activeBox[3] *= 2;
		activeBox[0] /= 3;
		activeBox[1] /= 3;
		activeBox[2] /= 3;
		activeBox[3] /= 3;	
	}
	
	// 人工智能 - 宝箱
	// 这是第几个需要保存的宝箱（避免在置宝箱状态时，用ID遍历场景带来的冲突）
	public static int boxIndex = 0;
	

	// 人工智能 - NPC
	public void ai_NPC()
	{	 
		
	}

	public void ai_BOX()
	{

		// Opening needs the player overlapping the box, on any layer, and the A key pressed this
		// tick.
		if(testCollide( scene.player, true ))
		{
			// 判断是否按键了
			if( GameCanvas.haveKeyPressed( GameCanvas.GK_A ) )
			{
				// Action 0 means closed. A box with nonzero parameters[2] needs the steal skill
				// first; without it the player is told it is locked and scene.learnSteal() is
				// called.
				if(actionIDNow == 0)
				{
					// 上锁的箱子需要先学会妙手空空
					if(parameters[2] != 0 && !World.isLearnSteal)
					{
						UI.showMessage(World.g, "箱子是锁着的", 15, UI.MSG_SCENE);
						scene.learnSteal();
					}
					else
					{
					// 获得了新的所有物
					String artName;
					// parameters[0] chooses the reward: 0 adds weapon parameters[1], 1 adds item
					// parameters[1], and any other value adds parameters[3] gold.
					if(parameters[0] == 0) {
						World.myteam.addArm(parameters[1], 1);
						artName = Data.STRING_ARM[parameters[1]][0];
					}
					else if (parameters[0] == 1){
						World.myteam.addItem(parameters[1], 1);
						artName = Data.STRING_ITEM[parameters[1]][0];
					}
					else {
						World.myteam.gold += parameters[3];
						artName =  "得到" + parameters[3] + "金";
					}
					// The box is marked opened both in its animation and in the level's saved bit
					// mask, so initActor() starts it open next time.
					setAction(1, false);
					World.boxFlags[World.level] |= 1<<followIndex;
					StringBuffer sb = new StringBuffer();
					if(parameters[2] == 1)
						sb.append("施展妙手空空|");
					sb.append("获得");
					sb.append(artName);
					UI.showMessage(World.g, sb.toString(), 15, UI.MSG_SCENE);
					}
				}
				else
				{
					UI.showMessage(World.g, "箱子已经打开", 15, UI.MSG_SCENE);			
				}
			}

		}
		
	}
	
	/**
	 * Face action for the question-mark bubble shown over save points.
	 */
	public final static int FACE_WENHAO = 3;	
	public void ai_SAVE()
	{
		// 角色与存SAVE碰撞和按键确定后开始存盘
		if( testCollide(scene.player, false) )
		{
			// The bubble shows on every tick the player overlaps the save point on the same layer,
			// but a save happens only after a confirmed key and a yes in the dialog.
			addFace( FACE_WENHAO );
			if( GameCanvas.keyConfirmed() )
			{
				if( UI.showConfirm( World.g, "是否确定要存档?" ) )
				{
					World.saveRecord(1);
					UI.showMessage( World.g, "存档完成!", 10, UI.MSG_SCENE );
				}
			}
		}
	}

	//显示或隐藏地名
	public void ai_MAPNAME()
	{
		// The map name shows while the player overlaps this actor; leaving it calls
		// setVisible(false), which fires event 10 each tick outside battle.
		setVisible( testCollide(scene.player, true) );
	}
	
	/**
	 * Does nothing while the face is still playing, so repeated calls do not restart it; the
	 * bubble goes 25 pixels above this actor.
	 */
	public void addFace( int act )
	{
		if( !scene.face.enabled )
		{
			scene.face.setAction( act, true );				
			scene.face.enabled = true;
			scene.face.visible = true;
			scene.face.actionCycle = true;
			scene.face.posX = posX;
			scene.face.posY = posY - 25;
		}
	}
	
	// 人工智能 - 主角
	// ------------------------------------------------------------------------
	//移动时8动作使用的动作编号
	public static final int AC_RESTN = 0;
	/**
	 * Actions 0 to 3 are standing, 4 to 7 walking and 8 to 11 flying; in each group, id % 4 gives
	 * the direction north, south, west, east.
	 */
	public static final int AC_RESTS = 1;
	public static final int AC_RESTW = 2;
	public static final int AC_RESTE = 3;
	public static final int AC_NORTH = 4;
	public static final int AC_SOUTH = 5;
	public static final int AC_WEST = 6;
	public static final int AC_EAST = 7;
	public static final int AC_FLYN = 8;
	public static final int AC_FLYS = 9;
	public static final int AC_FLYW = 10;
	public static final int AC_FLYE = 11;
	
	//飞行时8动作使用的动作编号
	public static final int AC_FLYNORTH = 8;
	public static final int AC_FLYESOUTH = 9;
	public static final int AC_FLYEWEST = 10;
	public static final int AC_FLYEEAST = 11;

	/**
	 * Draw-order layer values used when switching between walking and flying.
	 */
	public static final int LAYER_MOVE = 1;
	public static final int LAYER_FLY = 2;
	
	/** 碰撞方向 上 **/
	private static final int COL_TOP = 1 << 0;
	/** 碰撞方向 下 **/
	private static final int COL_BOTTOM = 1 << 1;
	/** 碰撞方向 左 **/
	private static final int COL_LEFT = 1 << 2;
	/** 碰撞方向 右 **/
	private static final int COL_RIGHT = 1 << 3;
	/** 最高层 **/
	public static final int HIGH_LAYER = 4<<1;

	// ------------------------------------------------------------------------
	public void ai_PLAYER()
	{		
		// bgCollide() runs before the velocity reset, because it reads the signs of last tick's
		// vX/vY to choose which tile edge to push against.
		bgCollide();
		
		vX = 0;
		vY = 0;
	
		// Only one direction applies per tick, in the order up, down, left, right, so there is no
		// diagonal movement.
		if(GameCanvas.haveKeyPressed( GameCanvas.GK_UP ) || GameCanvas.haveKeyHold( GameCanvas.GK_UP ) )
		{
			vY = -velocity;
			actionCycle = true;
			
			// At HIGH_LAYER the player uses the flying action for the direction, otherwise the
			// walking one.
			if(phylayer== HIGH_LAYER)
				setAction( AC_FLYN, false);	
			else
				setAction( AC_NORTH, false);
		}
		else if(GameCanvas.haveKeyPressed( GameCanvas.GK_DOWN ) || GameCanvas.haveKeyHold( GameCanvas.GK_DOWN ))
		{
			vY = velocity;
			actionCycle = true;
			if(phylayer== HIGH_LAYER )
				setAction( AC_FLYS, false);	
			else
				setAction( AC_SOUTH, false);
			
		}
		else if( GameCanvas.haveKeyPressed( GameCanvas.GK_LEFT ) || GameCanvas.haveKeyHold( GameCanvas.GK_LEFT ))
		{
			vX = -velocity;
			actionCycle = true;
			if(phylayer== HIGH_LAYER)
				setAction( AC_FLYW, false);	
			else
				setAction( AC_WEST, false);
		}
		else if( GameCanvas.haveKeyPressed( GameCanvas.GK_RIGHT ) || GameCanvas.haveKeyHold( GameCanvas.GK_RIGHT ) )
		{
			vX = velocity;
			actionCycle = true;
			if(phylayer== HIGH_LAYER)
				setAction( AC_FLYE, false);	
			else
				setAction( AC_EAST, false);
		}
		else
		{
	        // With no direction held, the action drops to its standing or hovering pose: walking
	        // west, 6, becomes (0) + 2 = 2, while flying west, 10, stays 8 + 2 = 10.
	        setAction( (actionIDNow >> 3 << 3) + (actionIDNow%4), false);

			if( GameCanvas.haveKeyPressed( GameCanvas.GK_DOWNRIGHT ) )
			{
				switchFlyMode();
			}
			else if(GameCanvas.haveKeyPressed( GameCanvas.GK_DOWNLEFT ))
			{
				// The hint dialog opens only when a hint message exists and World.gutid equals
				// World.vars[0].
				if(World.gutmsg.length()>0 && World.gutid == World.vars[0])
				{
					UI.drawMessageBox( World.g, null, Scene.name, 0, 0, GameCanvas.SCREEN_WIDTH, 34, false );
					scene.showDialog( -1, World.gutid, "酱油神",  "提示：" + World.gutmsg);
				}
			}			
		}
	}
	// -----------------------------------------	
	/** 进入或退出飞行模式 */

	public void switchFlyMode()
	{
		// Nothing changes unless scene.learnFly() returns true.
		if(scene.learnFly())
		{
			// Taking off sets the shared followMode to gather mode, so followers hide on the
			// player. The player moves to HIGH_LAYER, and followTeam[0] switches to the flying
			// action 8 above the current one.
			if(followMode == FM_FOLLOW)
			{
				System.out.print( "!!!!!!!!!!!!!!!!!!!!!!!!!" + "飞" );
				followMode = FM_MEET;
				phylayer = HIGH_LAYER;
				layer = LAYER_FLY;
				scene.followTeam[0].setAction(actionIDNow+8, false);
				World.b_fly = true;
			}
			else
			{
				System.out.print( "!!!!!!!!!!!!!!!!!!!!!!!!!" + "马" );
				// Landing happens only when the tiles below give a walkable layer. Followers are
				// relinked, and followTeam[0] moves back 8 actions with wraparound: with 12
				// actions, 10 becomes (10 - 8 + 12) % 12 = 2.
				if(landingActor())
				{
					followMode = FM_FOLLOW;
					layer = LAYER_MOVE;
					scene.followTeam[0].setAction((actionIDNow-8+anim.actions.length) % anim.actions.length , false );
					scene.followTeamLink();
					World.b_fly = false;
				}
			}
		}
	}

	/** 获取对应层次的地图高度值 */
	private int getStandPhy()
	{
		//得到人物碰撞盒对应的地图坐标值
		if(scene.bg==null || scene.bg.phylayer==null)
			return HIGH_LAYER;
		// The collision box corners are converted to tile columns and rows and clamped into the
		// map grid, so positions off the map read edge tiles instead of indexing out of range.
		int collideX = posX + collideBox[0];
		int collideRight = posX + collideBox[2];
		int collideY = posY + collideBox[1];
		int collideBottom = posY + collideBox[3];
		int startTileX = collideX / scene.bg.tileW ;
		int startTileY = collideY / scene.bg.tileH ;
		int endTileX= collideRight / scene.bg.tileW ;
		int endTileY = collideBottom / scene.bg.tileH ;	
		int phy = -1;
		
		startTileX = Tools.limit( startTileX, 0, scene.bg.columns-1 );
		endTileX = Tools.limit( endTileX, 0, scene.bg.columns-1  );
		startTileY = Tools.limit( startTileY, 0, scene.bg.rows-1  );
		endTileY = Tools.limit( endTileY, 0, scene.bg.rows-1  );
		// Any tile with value 0 under the box returns 0 at once; otherwise the value of the last
		// tile scanned (bottom-right) is returned. With no background or physics layer, HIGH_LAYER
		// is returned.
		for(int i=startTileX; i<=endTileX; i++)
		for(int j=startTileY; j<=endTileY; j++)
		{
			phy = scene.bg.phylayer.phydata[j * scene.bg.columns + i];	
			// 通路，直接返回
			if(phy == 0)
				return phy;
		}
		return phy;
	}

	/** 落地一个Actor */
	public boolean landingActor()
	{
		// Tile values of HIGH_LAYER and above map to phylayer (phy - 8) * 2, and values 4 to 7 to
		// (phy - 4) * 2; for example 5 gives 2. Lower values, including 0 and -1, leave phylayer
		// unchanged and return false.
		int phy = getStandPhy();
		if(phy >= HIGH_LAYER)
		{
			phylayer = (phy - HIGH_LAYER) << 1;
			return true;
		}
		else if(phy >= HIGH_LAYER/2)
		{
			phylayer = (phy - HIGH_LAYER/2) << 1;
			return true;
		}
		
		return false;
		
	}	

	/** 角色与地图碰撞逻辑 */ 
	public void bgCollide() 
	{ 
		int col = 0;
		int i,j,collideNum;
		int collideX, collideY, collideRight, collideBottom;
		int startTileX, startTileY, endTileX, endTileY;
		//是否处于最高层
		if(phylayer == HIGH_LAYER)
			return;
		//得到人物碰撞盒对应的地图坐标值
		collideX = posX + collideBox[0];
		// A flying actor at HIGH_LAYER skips this entirely; otherwise the tiles under the
		// collision box are scanned in two passes.
		collideRight = posX + collideBox[2];
		collideY = posY + collideBox[1];
		collideBottom = posY + collideBox[3];
		startTileX = collideX / scene.bg.tileW ;
		startTileY = collideY / scene.bg.tileH ;
		endTileX= collideRight / scene.bg.tileW ;
		endTileY = collideBottom / scene.bg.tileH ;	

		startTileX = Tools.limit( startTileX, 0, scene.bg.columns -1);
		endTileX = Tools.limit( endTileX, 0, scene.bg.columns -1);
		startTileY = Tools.limit( startTileY, 0, scene.bg.rows -1);
		endTileY = Tools.limit( endTileY, 0, scene.bg.rows-1 );

		//处理进出两层地图块
		col = 0;
		// First pass: the first tile valued 4 or 5 found column by column sets phylayer to 0 or 2,
		// so crossing such tiles changes layer before blocking is checked.
		for(i=startTileX; i<=endTileX; i++)
		{
			for(j=startTileY; j<=endTileY; j++)
			{
				collideNum = scene.bg.phylayer.phydata[j * scene.bg.columns + i];
				if(collideNum >= 4 && collideNum <= 5)
				{
					phylayer = (collideNum - 4) << 1;
					col = 1;
					break;
				}			
			}

			if(col == 1)
				break;
		}

		//处理碰撞
		int phy;
		col = 0;
		for(i=startTileX; i<=endTileX; i++)
		{
			for(j=startTileY; j<=endTileY; j++)
			{
				// 不可通行，或与当前层次不符的地块
				collideNum = scene.bg.phylayer.phydata[j * scene.bg.columns + i] & 0x3f;
				// A tile blocks when its low 6 bits are 0, or when it is 9 for layer 0 or 8 for
				// layer 2. Only edge tiles facing the direction of travel push back, and each push
				// records a direction bit in col.
				if(collideNum == 0		||
				   phylayer == 0 && collideNum == 9	||
				   phylayer == 2 && collideNum == 8)		
				{
					if(i == startTileX && vX < 0)
					{
						// The box's left edge is placed on the tile's right edge: with tileW 16, i
						// = 3 and a left offset of -8, posX becomes 72.
						posX = (i + 1) * scene.bg.tileW - collideBox[0];
						col |= COL_LEFT;
					}
					if(i == endTileX && vX > 0)
					{
						// The right edge is pushed to one pixel before the blocking tile starts.
						posX = i * scene.bg.tileW - collideBox[2] - 1;
						col |= COL_RIGHT;
					}
					if(j == startTileY && vY < 0)
					{
						posY = (j + 1) * scene.bg.tileH - collideBox[1];
						col |= COL_TOP;
					}
					if(j == endTileY && vY > 0)
					{
						posY = j * scene.bg.tileH - collideBox[3] - 1;
						col |= COL_BOTTOM;
					}
				}
			}
		}

		// 作左右碰撞效果
		if((col & COL_LEFT) != 0)
		{
			// Sliding: after a side push, if the top corner tile on that side is open, meaning -1
			// or the other layer's code, the actor is nudged up by the unused part of its speed,
			// no further than just below the corner row. Only the first slide applied returns.
			phy = scene.bg.phylayer.phydata[startTileY * scene.bg.columns + startTileX];
			if(phy == -1 || 
			   phylayer == 0 && phy == 8 ||
			   phylayer == 2 && phy == 9)
			{
				posY -= velocity - Math.abs(posX - prevPosX);
				posY = Math.max((startTileY + 1) * scene.bg.tileH - collideBox[3] - 1, posY);
				return;
			}
			phy = scene.bg.phylayer.phydata[endTileY * scene.bg.columns + startTileX];
			if(phy == -1 || 
			   phylayer == 0 && phy == 8 ||
			   phylayer == 2 && phy == 9)
			{
				posY += velocity - Math.abs(posX - prevPosX);
				posY = Math.min(endTileY * scene.bg.tileH - collideBox[1] + 1, posY);
				return;
			}
		}
		// Mirror of the left case for a push from the right-hand column.
		if((col & COL_RIGHT) != 0)
		{
			phy = scene.bg.phylayer.phydata[startTileY * scene.bg.columns + endTileX];
			if(phy == -1 || 
			   phylayer == 0 && phy == 8 ||
			   phylayer == 2 && phy == 9)
			{
				posY -= velocity - Math.abs(posX - prevPosX);
				posY = Math.max((startTileY + 1) * scene.bg.tileH - collideBox[3] - 1, posY);
				return;
			}
			phy = scene.bg.phylayer.phydata[endTileY * scene.bg.columns + endTileX];
			if(phy == -1 || 
			   phylayer == 0 && phy == 8 ||
			   phylayer == 2 && phy == 9)
			{
				posY += velocity - Math.abs(posX - prevPosX);
				posY = Math.min(endTileY * scene.bg.tileH - collideBox[1] + 1, posY);
				return;
			}		
		}

		// 作上下碰撞效果
		if((col & COL_TOP) != 0)
		{
			// Vertical pushes slide along the x axis in the same way, using the corner tiles of
			// the top row.
			phy = scene.bg.phylayer.phydata[startTileY * scene.bg.columns + startTileX];
			if(phy == -1 || 
			   phylayer == 0 && phy == 8 ||
			   phylayer == 2 && phy == 9)
			{
				posX -= velocity - Math.abs(posY - prevPosY);
				posX = Math.max(posX, (startTileX + 1) * scene.bg.tileW - collideBox[2] - 1);
				return;
			}
			phy = scene.bg.phylayer.phydata[startTileY * scene.bg.columns + endTileX];
			if(phy == -1 || 
			   phylayer == 0 && phy == 8 ||
			   phylayer == 2 && phy == 9)
			{
				posX += velocity - Math.abs(posY - prevPosY);
				posX = Math.min(posX, endTileX * scene.bg.tileW - collideBox[0] + 1);
				return;
			}
		}	
		// Mirror for a push from the bottom row, checking its left then right corners.
		if((col & COL_BOTTOM) != 0)
		{
			phy = scene.bg.phylayer.phydata[endTileY * scene.bg.columns + startTileX];
			if(phy == -1 || 
			   phylayer == 0 && phy == 8 ||
			   phylayer == 2 && phy == 9)
			{
				posX -= velocity - Math.abs(posY - prevPosY);
				posX = Math.max(posX, (startTileX + 1) * scene.bg.tileW - collideBox[2] - 1);
				return;
			}
			phy = scene.bg.phylayer.phydata[endTileY * scene.bg.columns + endTileX];
			if(phy == -1 || 
			   phylayer == 0 && phy == 8 ||
			   phylayer == 2 && phy == 9)
			{
				posX += velocity - Math.abs(posY - prevPosY);
				posX = Math.min(posX, endTileX * scene.bg.tileW - collideBox[0] + 1);
				return;
			}	
		}
	}
	
    //---------------------------------------------------------------
    //半圆坡处理
    private void calc2SemiCollidePos( int tx, int ty, int tx1, int ty1, int dis, int dir )
    {
    }
	///////////////////////////////////////////////////////////////////////////////////////
	// ############################ 模仿碰撞的私有函数 ############################ 
	private void updateLeftCollide(int startTileX, int startTileY, int endTileX, int endTileY)
	{
		// Variant of the left-side slide that also handles slope tiles: bits 6 and 7 of a tile
		// value hold its orientation and the low 6 bits its type, and types 6 and 7 map the
		// actor's y onto the slope.
		int phy, flip = 0;
		phy = scene.bg.phylayer.phydata[startTileY * scene.bg.columns + startTileX];
		if(phy != -1)
		{
			//如果是半圆坡
			flip = (phy & 0xc0)>>6;			
			phy &= 0x3f;
		}
		if(phy == -1 || 
		   phylayer == 0 && phy == 8 ||
		   phylayer == 2 && phy == 9)
		{
			posY -= velocity - Math.abs(posX - prevPosX);
			posY = Math.max((startTileY + 1) * scene.bg.tileH - collideBox[3] - 1, posY);
			return;
		}
		
		if( phy == 6 )
		{
			if( flip == 1 )
			{
				// 将Y坐标映射到圆坡上
				int obs_y = (startTileY + 1)*scene.bg.tileH - (posY + collideBox[1]);
				// obs_x and obs_y measure how far the box's top-left corner lies inside the tile
				// from its bottom-right corner; posY moves by the y offset that remains after the
				// slope adjustment.
				int obs_x = (startTileX + 1)*scene.bg.tileW - (posX + collideBox[0]);
				if(scene.bg.tileW - obs_x < obs_y*2 )
					obs_y -= (scene.bg.tileW - obs_x) / 2 - 1;

				posY += obs_y;		
			}
			else
			{
				posY -= (velocity - Math.abs(posX - prevPosX));
				posY = Math.max((startTileY + 1) * scene.bg.tileH - collideBox[3] - 1, posY);
			}
			return;
		}
		if(phy == 7)
		{
			if( (flip & 0x1)!=0)
			{
				// 将Y坐标映射到圆坡上
				int obs_y = (startTileY + 1)*scene.bg.tileH - (posY + collideBox[1]);
				int obs_x = (startTileX + 1)*scene.bg.tileW - (posX + collideBox[0]);
				// For type 7, a y offset under half the tile height gives no shift; above it, the
				// half-tile offset is compared against the x offset to reach the curve.
				if( obs_y < (scene.bg.tileH/2) )
					obs_y = 0;
				else
				{
				if(flip == 1)
				{
					if(scene.bg.tileW - obs_x < ( obs_y - scene.bg.tileH/2 )*2 )
						obs_y -= (scene.bg.tileW - obs_x) / 2 - 1;
				}
				else
				{			
					obs_y = 0;
					posY -= (velocity - Math.abs(posX - prevPosX));
					posY = Math.max((startTileY + 1) * scene.bg.tileH - collideBox[3] - 1, posY);
				}
				}
				posY += obs_y;		
			}
			else
			{
				posY -= (velocity - Math.abs(posX - prevPosX));
				posY = Math.max((startTileY + 1) * scene.bg.tileH - collideBox[3] - 1, posY);
			}
			return;
		}		
				
		// When the top corner gives no result, the same checks run on the bottom corner tile of
		// the same column, this time sliding downward.
		phy = scene.bg.phylayer.phydata[endTileY * scene.bg.columns + startTileX];
		if(phy != -1)
		{
			//如果是半圆坡
			flip = (phy & 0xc0)>>6;			
			phy &= 0x3f;
		}
		if(phy == -1 || 
		   phylayer == 0 && phy == 8 ||
		   phylayer == 2 && phy == 9)
		{
			posY += velocity - Math.abs(posX - prevPosX);
			posY = Math.min(endTileY * scene.bg.tileH - collideBox[1] + 1, posY);
			return;
		}
		
		if( phy == 6 )
		{
			if( flip == 0 )
			{
				// 将Y坐标映射到圆坡上
				int obs_y = (startTileY + 1)*scene.bg.tileH - (posY + collideBox[1]);
				int obs_x = (startTileX + 1)*scene.bg.tileW - (posX + collideBox[0]);
				if(scene.bg.tileW - obs_x < obs_y*2 )
					obs_y -= (scene.bg.tileW - obs_x) / 2 - 1;

				posY += obs_y;		
			}
			else
			{
				posY -= (velocity - Math.abs(posX - prevPosX));
				posY = Math.max((startTileY + 1) * scene.bg.tileH - collideBox[3] - 1, posY);
			}
			return;
		}
		if(phy == 7)
		{
			if( (flip & 0x1)!=0)
			{
				// 将Y坐标映射到圆坡上
				int obs_y = (startTileY + 1)*scene.bg.tileH - (posY + collideBox[1]);
				int obs_x = (startTileX + 1)*scene.bg.tileW - (posX + collideBox[0]);
				if( obs_y < (scene.bg.tileH/2) )
					obs_y = 0;
				else
				{
				if(flip == 1)
				{
					if(scene.bg.tileW - obs_x < ( obs_y - scene.bg.tileH/2 )*2 )
						obs_y -= (scene.bg.tileW - obs_x) / 2 - 1;
				}
				else
				{			
					obs_y = 0;
					posY -= (velocity - Math.abs(posX - prevPosX));
					posY = Math.max((startTileY + 1) * scene.bg.tileH - collideBox[3] - 1, posY);
				}
				}
				posY += obs_y;		
			}
			else
			{
				posY -= (velocity - Math.abs(posX - prevPosX));
				posY = Math.max((startTileY + 1) * scene.bg.tileH - collideBox[3] - 1, posY);
			}
			return;
		}		
	}

	// 绘制即逻辑更新
	public void drawAndNextFrame(Graphics g)
	{
		// Draws at zero camera offset and then advances the animation by one tick.
		draw(g, 0, 0);
		nextFrame();
	}	

    /**
     * Starts an action and places the actor, setting enabled and visible directly, so no hide or
     * disable events fire.
     */
    public void setActorParam(int actionIDNext, boolean mustChange, 
    						boolean _oneoff, boolean _cycle, boolean _flip, int x,  int y)
    {
		setAction(actionIDNext, mustChange);	//动作
		oneoff = _oneoff;						//执行一次
		actionCycle = _cycle;
		posX = x;								//位置
		posY = y;
		enabled = true;
		visible = true;
    }
}
