/*
 * Builds a BaseNode from a parsed node description map. createNode first makes the cocos2d node
 * for the type code, resolving files through PathConfig and scaling through ScreenManager. It then
 * reflectively creates the wrapper, attaches the node, and applies optional position, anchor,
 * scale, opacity, rotation, touch box and color entries parsed from comma-separated strings. An
 * unknown type returns null.
 */
package com.gi.touchybooksmotor.factories;

import android.util.Log;

import com.gi.touchybooksmotor.config.GameConfig;
import com.gi.touchybooksmotor.config.PathConfig;
import com.gi.touchybooksmotor.engine.ScreenManager;
import com.gi.touchybooksmotor.engine.director.GameDirector;
import com.gi.touchybooksmotor.nodes.BaseNode;
import com.gi.touchybooksmotor.nodes.ParticleNode;
import com.gi.touchybooksmotor.nodes.cc2d.GISceneNode;
import com.gi.touchybooksmotor.nodes.cc2d.GISprite;
import com.gi.touchybooksmotor.nodes.cc2d.GISpriteSheet;
import com.gi.touchybooksmotor.nodes.cc2d.GITextNode;
import com.gi.touchybooksmotor.nodes.cc2d.GIcc2dParticleNode;

import java.util.HashMap;
import java.util.List;

import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor3B;
import org.cocos2d.types.ccColor4B;

public class NodeFactory {
	
	private static NodeFactory instance;
	
	public static NodeFactory getInstance(){
		if(instance == null){
			instance = new NodeFactory();
		}
		return instance;
	}
	
	/**
	 * nodeType selects the branch: 0 scene, 1 sprite sheet, 2 sprite, 3 particle, 4 text. Any
	 * other value leaves auxNode null, so the method logs an error and returns null.
	 */
	@SuppressWarnings("rawtypes")
	public BaseNode createNode(int nodeType, HashMap hNode){
		PathConfig pathConfig = PathConfig.getInstance();
		ScreenManager screenMgr = ScreenManager.getInstance();
		
		CCNode auxNode = null;
		String frameName = null;
		Class<?> classType = BaseNode.class;
		
		String image = (String)hNode.get("image");
		// Defaults to true when the key is absent. When true, the text field size and the position
		// are scaled by ScreenManager, and the wrapper also scales its interaction box.
		boolean automaticPosition = (hNode.get("automaticPosition") != null)? (Boolean)hNode.get("automaticPosition") : true;
		
		Object textureFormat = hNode.get("texturePixelFormat");
		// A texturePixelFormat entry is passed to the GameDirector before the node itself is
		// built.
		if(textureFormat != null){
			GameDirector.getInstance().setDefaultTextureFormat((String)textureFormat);
		}
		
		switch(nodeType){
		case 4:
			String fontName = (String)hNode.get("fontName");
			assert fontName != null : "Text node must have a font name";
			
			//tamaño de fuente
			String fontSize = (String)hNode.get("fontSize");
			assert fontSize != null : "Text node must have a font size";
			
			//separa las cadenas para crear el texto
			Object paragraphsData = hNode.get("paragraphs");
			// Paragraphs may arrive as a List or as a String array; both end up as String[].
			String[] paragraphs = (paragraphsData instanceof List) ? (String[])((List)paragraphsData).toArray(new String[0]) : (String[])paragraphsData;
			assert (paragraphs != null && paragraphs.length > 0) : "Text node must have paragraphs";
			
			//tamaño de la caja contenedora
			String fieldSize = (String)hNode.get("fieldSize");
			assert fieldSize != null : "Text node must have a fieldSize";
			// fieldSize is "width,height", so "300,200" gives a 300 by 200 box before any screen
			// scaling.
			String[] auxFieldSize = fieldSize.split(",");
			CGSize finalFieldSize =  CGSize.make(Float.valueOf(auxFieldSize[0]), Float.valueOf(auxFieldSize[1]));
			
			
			if(automaticPosition){
				finalFieldSize = screenMgr.scaleSize(finalFieldSize);
			}
			
			String alignment = (String)hNode.get("fontAlignment");
			// Alignment defaults to left, and only the exact strings "right" and "center" change
			// it, so "Center" stays left.
			CCLabel.TextAlignment finalAlignment = CCLabel.TextAlignment.LEFT;
			if(alignment != null){
				if(alignment.equals("right")){
					finalAlignment = CCLabel.TextAlignment.RIGHT;
				}else if(alignment.equals("center")){
					finalAlignment = CCLabel.TextAlignment.CENTER;
				}
			}
			
			//une los parrafos separados por una linea en blanco
			StringBuilder strb = new StringBuilder();
			int i = 0;
			int max = paragraphs.length;
			// Puts one blank line between paragraphs and none after the last, so ["A","B"] becomes
			// "A\n\nB".
			for(String aux: paragraphs){
				strb.append(aux);
				if(i < (max - 1)){
					strb.append("\n\n");
				}
				i++;
			}
			auxNode = new GITextNode(strb.toString(), finalFieldSize, finalAlignment, fontName, Integer.parseInt(fontSize));
			break;
		case 2:
			String spriteSheet = (String)hNode.get("spriteSheet");
			// The sprite sheet name is stored as the frame name, which makes BaseNode.setTexture
			// later look up sheet frames instead of loading files.
			frameName = spriteSheet;
			// With a sprite sheet, image is passed unresolved with the true flag; without one, it
			// is resolved to a png path. In both cases a NullPointerException from GISprite falls
			// back to an empty sprite and logs the name.
			if(spriteSheet != null && image != null){
				try{
					auxNode = new GISprite(image, true);
				}catch(NullPointerException e){
					auxNode = new GISprite();
					Log.e(NodeFactory.class.getSimpleName(), "Texture "+image+" (include in spritesheet) not found in this scene");
				}
			
			}else if(image != null){
				String finalName = pathConfig.resolvePath(pathConfig.withExtension(image, "png"));
				try{
					auxNode = new GISprite(finalName);
				}catch(NullPointerException e){
					auxNode = new GISprite();
					Log.e(NodeFactory.class.getSimpleName(), "Texture "+finalName+" not found in this scene");
				}
			}else{
				auxNode = new GISprite();
			}
			break;
		case 3:
			assert (image != null) : "Particle nodes must have a texture file";
			// ".plist" is always appended, even when image already has an extension, and
			// ParticleNode becomes the wrapper class.
			String finalName = pathConfig.resolvePath(image+".plist");
			classType = ParticleNode.class;
			auxNode = GIcc2dParticleNode.particleWithFileMine(finalName);
			break;
		case 0:
			String color = (String)hNode.get("bgColor");
			ccColor4B finalColor;
			if(color != null){
				String[] auxColor = color.split(",");
				// bgColor is "r,g,b" with a fixed alpha of 255; without it the scene background is
				// opaque white.
				finalColor = ccColor4B.ccc4(Integer.parseInt(auxColor[0]), Integer.parseInt(auxColor[1]), Integer.parseInt(auxColor[2]), 255);
			}else{
				finalColor = ccColor4B.ccc4(255, 255, 255, 255);
			}
			auxNode = new GISceneNode(finalColor);
			((GISceneNode)auxNode).setIsTouchEnabled(true);
			break;
		case 1:
			Log.d("Prueba", "Entrando en la construccion del nodo de sprite sheet");
			Integer capacity = GameConfig.spriteSheetCapacity;
			
			String name = (String)hNode.get("name");
			String capacityS = (String)hNode.get("capacity");
			if(capacityS != null){
				capacity = Integer.parseInt(capacityS);
			}
			finalName = pathConfig.resolvePath(pathConfig.withExtension(name, "png"));
			auxNode = new GISpriteSheet(finalName, capacity);
			break;
		default:
		}
		
		BaseNode node = null;
		
		//Instancia el nodo
		if(auxNode != null){
			try {
				// Reflection needs a public no-argument constructor on classType. setNode must run
				// first because every later setter acts on the wrapped node.
				node = (BaseNode)classType.getConstructor().newInstance();
				
				node.setNode(auxNode);
				node.setFrameName(frameName);
				node.setConvertEnabled(automaticPosition);
				
				//posicion
				String pointPos = (String)hNode.get("position");
				if(pointPos != null){
					String[] auxPos = pointPos.split(",");
					CGPoint finalPoint = CGPoint.ccp(Float.valueOf(auxPos[0]), Float.valueOf(auxPos[1]));
					if(automaticPosition){
						finalPoint = screenMgr.scalePoint(finalPoint);
					}
					node.setPosition(finalPoint);
				}
				
				//anchor point (cero si no se indica)
				String pointAnc = (String)hNode.get("anchor");
				if(pointAnc != null){
					String[] auxAnc = pointAnc.split(",");
					node.setAnchorPoint(CGPoint.ccp(Float.valueOf(auxAnc[0]), Float.valueOf(auxAnc[1])));
				}else{
					// Without an anchor entry the anchor is set to zero, the bottom-left corner,
					// rather than left at the node's own default.
					node.setAnchorPoint(CGPoint.zero());;
				}
				
				//escalado
				String scale = (String)hNode.get("scale");				
				if(scale != null){
					String[] auxScale = scale.split(",");
					node.setScaleX(Float.valueOf(auxScale[0]));
					node.setScaleY(Float.valueOf(auxScale[1]));
				}
				
				//opacidad
				String opacity = (String)hNode.get("opacity");		
				if(opacity != null){
					// For example, "127.9" is truncated to 127 by setOpacity.
					node.setOpacity(Float.valueOf(opacity));
				}
				
				//rotación
				String rotation = (String)hNode.get("rotation");		
				if(rotation != null){
					node.setRotation(Float.valueOf(rotation));
				}
				
				//rectángulo para los toques
				String rect = (String)hNode.get("boundingBox");		
				if(rect != null){
					String[] auxRect = rect.split(",");
					Float x = Float.valueOf(auxRect[0]);
					Float y = Float.valueOf(auxRect[1]);
					Float width = Float.valueOf(auxRect[2]);
					Float height = Float.valueOf(auxRect[3]);
					CGRect iRect = CGRect.make(x, y, width, height);
					node.setInteractionBox(iRect);
				}
				
				//colorcito
				String tColor = (String)hNode.get("color");
				// Color "r,g,b" takes effect only if the wrapped node supports RGBA; otherwise
				// setColor does nothing.
				if(tColor != null){
					String[] auxColor = tColor.split(",");
					Integer r = Integer.valueOf(auxColor[0]);
					Integer g = Integer.valueOf(auxColor[1]);
					Integer b = Integer.valueOf(auxColor[2]);
					node.setColor(ccColor3B.ccc3(r, g, b));
				}
				
			} catch (Exception e) {
				Log.e(NodeFactory.class.getSimpleName(), "Error creating node");
				e.printStackTrace();
			}
		}else{
			Log.e(NodeFactory.class.getSimpleName(), "Error creating node");
		}
		
		return node;
	}
}
