/*
 * Builds and holds the gold race's entities. After the base initialisation, init creates the
 * player car with a machine gun, then the enlarged big car, then (when civiliansEnabled) twenty
 * civilian cars, advancing the loading progress between steps. The big car and each civilian get a
 * hit-effect shader from ShaderManager, recorded in hitShaders under that entity so later code can
 * find it per car. All created big-car and civilian models start invisible. The paused flag is
 * written through setPaused, which the controller calls when the race starts, and read through
 * isPaused.
 */
package com.mz.racing.play.goldrace;

import com.mz.jpctl.context.GLContext;
import com.mz.jpctl.debug.Preconditions;
import com.mz.jpctl.entity.Component.ComponentType;
import com.mz.jpctl.entity.Entity;
import com.mz.jpctl.entity.Model3DComponent;
import com.mz.jpctl.load.LoadContext;
import com.mz.jpctl.resource.Res.SHADER_TYPE;
import com.mz.jpctl.resource.ShaderInfo;
import com.mz.jpctl.resource.ShaderManager;
import com.mz.racing.play.AiDataFactory;
import com.mz.racing.play.CarFactory;
import com.mz.racing.play.CarFactory.CarType;
import com.mz.racing.play.RaceData;
import com.mz.racing.play.RaceEnvironment;
import com.mz.racing.play.data.BigCarAttribute;
import com.mz.racing.play.data.CarAttribute;
import com.mz.racing.play.data.CivilianAttribute;
import com.mz.racing.play.data.PersonAttribute;
import com.mz.racing.play.shoot.BulletManager;
import com.mz.racing.play.shoot.MachineGun;
import com.mz.racing.scene.LoadingProgress;
import com.mz.racing.util.LoadConfig;
import com.mz.racing.view2d.init2d.PlayerInfo;
import com.threed.jpct.Object3D;

import java.util.HashMap;
import java.util.Map;

public class GoldRaceData extends RaceData {
	
	
	/**
	 * Raw map from an Entity (the big car or a civilian) to the ShaderInfo set on its model;
	 * filled during init.
	 */
	public Map hitShaders = new HashMap();   //命中时使用的特效shader,按车辆保存
	protected boolean paused; 
	protected boolean spawnEnabled=true;
	protected boolean civiliansEnabled=true;
	
	public GoldRaceData(RaceEnvironment env, CarAttribute playerAttribute, PersonAttribute personAttribute) {
		super(env, playerAttribute, personAttribute);
				
		trackName = env.trackName;
	}

	protected String trackName;
	protected void createPlayer(GLContext glContext) {
		// playerCar must still be unset, so this may run only once per data object; init calls it
		// once.
		Preconditions.checkState(playerCar == null); 
		playerCar = CarFactory.createPlayerCar(CarType.PLAYER_OF_GOLD_RACE, this.getPlayerAttribute(), this.getPersonAttribute(), glContext);
		
		//为玩家小车挂载枪
		MachineGun machineGun = new MachineGun();
		int carId = PlayerInfo.getInstance().CAR_ID;

		// The gun keeps a reference back to this race data.
		machineGun.setRaceData(this);
		// The bullet level comes from the car id held in PlayerInfo, not from the player attribute
		// given to the constructor.
		machineGun.setBulletInfo(BulletManager.getInstance().getCarBulletLevelInfo(carId));
		playerCar.addComponent(machineGun);
	}	
		
	/**
	 * Always builds exactly 20 civilians. The factory must return at least 20 attributes, because
	 * both loops index attributes by civilians.length.
	 */
	protected void createCivilians(LoadContext context) {
		
		// The count 20 fixes both the array size and the number of attributes requested, and both
		// loops run to civilians.length.
		civilians = new Entity[20];
		CivilianAttribute[] attributes = AiDataFactory.createCivilianAttributes(20);
		for (int i=0; i<civilians.length; i++) {
			CivilianAttribute.prepare(attributes[i]);					
		}
				
		// Switched on before the factory calls, as createBigCar also does.
		LoadConfig.getInstance().setEnabled(true);
				
		for (int i=0; i<civilians.length; i++) {
			civilians[i] = CarFactory.createCivilianCar(CarType.CIVILIAN_OF_GOLD_RACE, attributes[i], context.getGLContext());
			civilians[i].setName("civilian"+i);
			((Model3DComponent)civilians[i].getComponent(ComponentType.MODEL3D)).getObject3d().setVisibility(false);
			//设置命中效果的shader
			ShaderInfo shader = ShaderManager.getInstance().obtainShader(SHADER_TYPE.GOLD_AI_HITTED, false);
			((Model3DComponent)civilians[i].getComponent(ComponentType.MODEL3D)).getObject3d().setShader(shader.getShader());
			// Each civilian's shader is stored under its own entity, so hitShaders ends with 21
			// entries when civilians are enabled.
			hitShaders.put(civilians[i], shader);
			
			Preconditions.checkNotNull(civilians[i]);
		}
	}
	
	public void setPaused(boolean paused) {
		this.paused = paused;
	}
	
	protected void createBigCar(LoadContext context) {
		BigCarAttribute attribute = AiDataFactory.createBigCarAttribute();
		BigCarAttribute.prepare(attribute);
		LoadConfig.getInstance().setEnabled(true);
		bigCar = CarFactory.createBigCar(attribute, context.getGLContext());
		bigCar.setName("bigcar");
		
		Model3DComponent model  =(Model3DComponent)bigCar.getComponent(ComponentType.MODEL3D);
		// The big car is drawn at 1.5 times its model size and starts invisible.
		model.getObject3d().setScale(1.5f);
		model.getObject3d().setVisibility(false);

		//设置命中效果的shader
		ShaderInfo shader = ShaderManager.getInstance().obtainShader(SHADER_TYPE.GOLD_AI_HITTED, false);
		((Model3DComponent)bigCar.getComponent(ComponentType.MODEL3D)).getObject3d().setShader(shader.getShader());
		hitShaders.put(bigCar, shader);

		Preconditions.checkNotNull(bigCar);
	}

	@Override
	public Object3D[] getBar() {
		// This mode has no bar objects; callers receive null.
		return null;
	}
	
	@Override
	protected void init(LoadContext context)
	{
		super.init(context);

		// Progress is reported as 50, 55, 80 and 90 around the three steps; when civiliansEnabled
		// is false the civilian step is skipped but 90 is still reported.
		LoadingProgress.getInstance().setProgress(50);
		Preconditions.begin("create player");
		createPlayer(context.getGLContext());
		Preconditions.end("create player");	
		LoadingProgress.getInstance().setProgress(55);
		Preconditions.begin("create bigcar");
		createBigCar(context);
		Preconditions.end("create bigcar");	
		LoadingProgress.getInstance().setProgress(80);
		if (civiliansEnabled) { 
			Preconditions.begin("create civilian");
			createCivilians(context);
			Preconditions.end("create civilian");
		}
		LoadingProgress.getInstance().setProgress(90);
	}

	//是否为第一次玩
	@Override
	public boolean isFirstPlay() {
		// True for guide progress 0 or 1, and for any lower value.
		return PlayerInfo.getInstance().mGuideProgress<=1;
	}

	@Override
	public boolean isPaused() {
		return paused;
	}
	
}
