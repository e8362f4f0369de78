/*
 * Starts the game when the application starts. On the first startApp it builds the World, shows
 * World.gameCanvas and runs the world on a new thread. The static instance lets other code reach
 * the Display and application properties.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

public class GameMIDlet extends MIDlet {

  static GameMIDlet instance;
  
  static World world;

  public  GameMIDlet(){
    instance=this;
  }
  public void startApp() throws MIDletStateChangeException {
    // Skips setup once world exists, so resuming after a pause starts no second logic thread.
    if(world==null){
      world=World.getWorld();//游戏主体部分
      Display.getDisplay(this).setCurrent(World.gameCanvas);//设置CurrentDisplay
     new Thread(world).start();//执行逻辑线程
  }
 }
 public static Display getDisplay(){
   return Display.getDisplay(instance);
  }
  public static String getProperty(String att){
    return getInstance().getAppProperty(att);
  }
 public static GameMIDlet getInstance(){
    return instance;
  }
  public void pauseApp() {
  }

  public void destroyApp(boolean unconditional) {
  Display.getDisplay(this).setCurrent(null);
    // 关闭自身
    notifyDestroyed();
    // Clearing world lets a later startApp build the game again.
    world=null;
  }

}
