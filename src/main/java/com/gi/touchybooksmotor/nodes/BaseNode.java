package com.gi.touchybooksmotor.nodes;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.gi.libraryutility.main.ActivityUtility;
import com.gi.touchybooksmotor.actions.GIActionWrapper;
import com.gi.touchybooksmotor.actors.Actor;
import com.gi.touchybooksmotor.config.GameConfig;
import com.gi.touchybooksmotor.config.PathConfig;
import com.gi.touchybooksmotor.engine.ScreenManager;
import com.gi.touchybooksmotor.reflection.ClassNames;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCSpriteFrame;
import org.cocos2d.nodes.CCSpriteFrameCache;
import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.protocols.CCRGBAProtocol;
import org.cocos2d.protocols.CCTextureProtocol;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor3B;

/**
 * Wraps one cocos2d node and keeps a hit rectangle in that node's local space for touch tests.
 */
public class BaseNode{
	
	private CCNode node;
	
	private boolean visible;
	private String frameName;
	private Actor controller;
	
	private CGRect interactionBox = null;	
	private CGRect hitRect;
	
	//si es true, el rectangulo de interaccion se escala a la pantalla
	private boolean convertEnabled = true;
	/**
	 * Chosen once per instance. Each channel falls between 0 and 254, because the cast truncates
	 * Math.random() * 255.
	 */
	private ccColor3B randomColor = ccColor3B.ccc3((int)(Math.random() * 255), (int)(Math.random() * 255), (int)(Math.random() * 255));
	
	public ccColor3B getRandomColor() {
		return randomColor;
	}

	public float getScaleY(){
		return node.getScaleY();
	}
	
	public float getScaleX() {
		return node.getScaleX();
	}

	public CGPoint getAnchorPoint(){
		return node.getAnchorPoint();
	}
	
	/**
	 * Metodo para adicionar un hijo al nodo base
	 * @param bNode
	 * @param z
	 */
	public Object addChild(BaseNode bNode, int z){
		node.addChild(bNode.getNode(), z);
		// Returns this node, not the added child.
		return this;
	}
	
	/**
	 * Reordena un hijo en el periferico grafico
	 * @param bNode
	 * @param z
	 */
	public void reorderChild(BaseNode bNode, int z){
		node.reorderChild(bNode.getNode(), z);
	}
	
	/**
	 * Actualiza los datos correspondientes al hitRect (rectangulo de impacto con el toque)
	 */
	public void updateHitRect(){
		Log.d(BaseNode.class.getSimpleName(), "interactionBox = " + interactionBox);
		if(interactionBox != null){
			CGPoint pixAnchor = getAnchorPointInPixels();
			// The hit rect follows the anchor: an anchor at (50,25) pixels with a box origin of
			// (-10,0) gives an origin of (40,25). This branch assumes hitRect already exists;
			// setNode creates it while interactionBox is still null.
			hitRect.origin = CGPoint.make(pixAnchor.x + interactionBox.origin.x, pixAnchor.y + interactionBox.origin.y);
			// The size object is shared with interactionBox, not copied.
			hitRect.size = interactionBox.size;
		}else if(hitRect == null){
			hitRect = CGRect.make(CGPoint.zero(), node.getContentSize());
		}else{
			hitRect.origin = CGPoint.zero();
			hitRect.size = node.getContentSize();
		}
	}
	
	public CGPoint getAnchorPointInPixels(){
		return node.getAnchorPointInPixels();
	}
	
	public CGRect getHitRect(){
		return hitRect;
	}
	
	/**
	 * Dice si el nodo esta seteado para ser interactuado
	 */
	public boolean isInteractive(){
		// True only in debug mode. The controller is read only in that case, so it must be set
		// whenever debugMode is on.
		return (GameConfig.debugMode
				&& (controller.isTouchable() || controller.isDraggable()));
	}
	
	/**
	 * Detiene todas las acciones sobre el nodo
	 */
	public void stopAllActions(){
		node.stopAllActions();
	}
	
	/**
	 * Establece el flag de visible
	 * @param visible
	 */
	public void setVisible(boolean visible) {
		// Only stores the flag; the wrapped node's visibility is not changed.
		this.visible = visible;
	}
	
	/**
	 * Establece el nombre del frame de un nodo de spritesheet
	 * @param frameName
	 */
	public void setFrameName(String frameName) {
		this.frameName = frameName;
	}

	/**
	 * Establece el nodo de cocos2d envuelto y actualiza el hitRect
	 * @param node
	 */
	public void setNode(CCNode node) {
		this.node = node;
		// node must be assigned before updateHitRect, which reads its content size.
		injectContainer(this, node);
		updateHitRect();
	}
	
	/**
	 * Pasa este nodo base como contenedor al nodo de cocos2d, si este tiene setContainer
	 * @param container
	 * @param target
	 */
	public void injectContainer(BaseNode container, CCNode target){
		Method method;
		try {
			// getMethod finds only a public setContainer(BaseNode). Nodes without it throw
			// NoSuchMethodException, which is printed and ignored.
			method = target.getClass().getMethod("setContainer", BaseNode.class);
			method.invoke(target, container);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Se establece el controller que sera el que manejara los
	 * cambios del nodo desde afuera
	 * @param controller
	 */
	public void setController(Actor controller) {
		this.controller = controller;
	}
	
	/**
	 * Establece el tipo de transformacion de coordenadas que se tomara en
	 * cuenta para manejar la imagen en la pantalla
	 * @param auto
	 */
	public void setConvertEnabled(boolean auto) {
		convertEnabled = auto;
	}
	
	/**
	 * Establece el rectangulo de interaccion, basado en los datos locales
	 * del mismo. Es el espacio sobre el cual se calcularan las colisiones
	 * con los toques
	 * @param rect
	 */
	public void setInteractionBox(CGRect rect){
		if(rect != null){
			// An equal rectangle is ignored, so repeated calls do not rescale the box again.
			if(interactionBox == null || !CGRect.equalToRect(rect, interactionBox)){
				// Copied so that later changes to the caller's rect do not affect the box.
				interactionBox = CGRect.make(rect.origin.x, rect.origin.y, rect.size.width, rect.size.height);
				CGPoint anchorPoint = getAnchorPoint();
				if(GameConfig.isSmallScreenBoxed()){
					// Reads the current anchor and scale, so set both first. A 100 by 40 box with
					// anchor (0.5,0.5) and scale 2 becomes origin (-50,-20) with size 50 by 20.
					float anchorOffsetX = -anchorPoint.x * interactionBox.size.width;
				    float anchorOffsetY = -anchorPoint.y * interactionBox.size.height;
				    float scaleX = getScaleX();
				    float scaleY = getScaleY();
				    
				    interactionBox.origin = CGPoint.make(anchorOffsetX, anchorOffsetY);
					interactionBox.size = CGSize.make(interactionBox.size.width / scaleX, interactionBox.size.height / scaleY);
				}
				
				if(convertEnabled){
					// Screen scaling happens after the small-screen adjustment, and only when
					// convertEnabled is true.
					interactionBox = ScreenManager.getInstance().scaleRect(interactionBox);
				}
				
				updateHitRect();
				
				Log.d(BaseNode.class.getSimpleName(), "InteractionBox local coordinates: " + interactionBox.toString());
			}
		}
	}

	/**
	 * Obtiene el nodo que es el representante local del sprite
	 */
	public CCNode getNode() {
		return node;
	}
	
	/**
	 * Obtiene el controller de la imagen, para poder controlarla
	 * desde adentro y desde afuera
	 */
	public Actor getController() {
		return controller;
	}
	
	/**
	 * Aplica un nuevo color a la imagen
	 * @param color
	 */
	public void setColor(ccColor3B color){
		// Nodes without CCRGBAProtocol ignore the color.
		if(node instanceof CCRGBAProtocol){
			((CCRGBAProtocol)node).setColor(color);
		}
	}
	
	/**
	 * Establece una nueva posicion a la imagen
	 * @param position
	 */
	public void setPosition(CGPoint position){
		node.setPosition(position);
	}
	
	/**
	 * Este metodo informa si la imagen cuenta con un frame name de SpriteSheet
	 */
	public boolean hasFrameName() {
		return (frameName != null);
	}
	
	/**
	 * Cambia la textura de la imagen, o su frame si pertenece a un SpriteSheet
	 * @param textureName
	 */
	public void setTexture(String textureName){
		PathConfig pathConfig = PathConfig.getInstance();
		Boolean isSheet = (node instanceof CCSprite && hasFrameName());
		if(isSheet){
			// Frames are looked up by the last segment of the name only.
			String auxTexture = ClassNames.lastSegment(textureName);
			CCSpriteFrame frame = CCSpriteFrameCache.spriteFrameByName(auxTexture);
			((CCSprite)node).setDisplayFrame(frame);
		}else{
			if(node instanceof CCTextureProtocol){
				Bitmap bitmap = null;
				CCTexture2D texture;
				
				// Same path rule as NodeFactory: png is added when there is no extension, then the
				// storage prefix.
				String finalName = pathConfig.resolvePath(pathConfig.withExtension(textureName, "png"));
				InputStream stream = null;
				try {
					stream = ActivityUtility.c().getAssets().open(finalName);
				} catch (IOException e) {
					e.printStackTrace();
				}
				
				if(stream != null){
					bitmap = BitmapFactory.decodeStream(stream);
					try {
						stream.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				
				if(bitmap != null){
					texture = new CCTexture2D();
					texture.initWithImage(bitmap);
					((CCTextureProtocol)node).setTexture(texture);
				}else{
					// A missing or undecodable asset keeps the current texture and only logs the
					// error.
					Log.e(BaseNode.class.getSimpleName(), "Texture "+finalName+" not found");
				}
			}
		}
	}
	
	/**
	 * Comprueba si todas las acciones de la lista han finalizado
	 * @param wrappers
	 */
	public boolean areActionsFinished(GIActionWrapper[] wrappers){
		Boolean finished = true;
		// Stops at the first unfinished action. An empty array counts as all finished.
		for(GIActionWrapper a: wrappers){
			finished = isActionFinished(a);
			if(!finished){
				break;
			}
		}
		return finished;
	}
	
	/**
	 * Ejecuta la accion del wrapper sobre el nodo local
	 * @param wrapper
	 */
	public GIActionWrapper runAction(GIActionWrapper wrapper){
		// A wrapper without an action node is returned without running anything.
		if(wrapper.getActionNode() != null){
			node.runAction(wrapper.getActionNode());
		}
		
		return wrapper;
	}

	/**
	 * Borra un hijo del nodo local
	 * @param bNode
	 */
	public void removeChild(BaseNode bNode){
		// Passing cleanup as true also stops the child's actions and scheduled callbacks.
		node.removeChild(bNode.getNode(), true);
	}

	/**
	 * Obtiene el z order del nodo base
	 */
	public Integer getZOrder() {
		return node.getZOrder();
	}

	/**
	 * Flag para saber si el nodo es visible o no
	 */
	public boolean isVisible() {
		return visible;
	}
	
	/**
	 * Informa si la imagen local esta siendo seleccionada por el toque
	 * @param touchPoint
	 */
	public boolean containsPoint(CGPoint touchPoint) {
		// touchPoint is in world space while hitRect is in local space, so the point is converted
		// first. hitRect is null until setNode has run.
		CGPoint convertedPoint = this.convertToNodeSpace(touchPoint);
		return CGRect.containsPoint(hitRect, convertedPoint);
	}

	/**
	 * Transforma un punto del world al nodo local
	 * @param touch
	 */
	public CGPoint convertToNodeSpace(CGPoint touch) {
		return node.convertToNodeSpace(touch);
	}
	
	/**
	 * Comprueba si el hitRect de otro nodo, pasado al espacio local,
	 * intersecta con el hitRect propio
	 * @param other
	 */
	public boolean intersects(BaseNode other) {
		CGRect rect = CGRect.make(other.hitRect);
		// Only the origin is moved into this node's space. The size is used as is, so differences
		// in scale or rotation are not taken into account.
		rect.origin = convertToNodeSpace(other.convertToWorldSpace(rect.origin));

		return CGRect.intersects(rect,hitRect);
	}
	
	/**
	 * Transforma las coordenadas propias de la imagen local, a las del mundo
	 * del periferico grafico
	 * @param point
	 */
	public CGPoint convertToWorldSpace(CGPoint point) {
		return node.convertToWorldSpace(point.x, point.y);	
	}

	/**
	 * Obtiene las coordenadas de la imagen local
	 */
	public CGPoint getPosition() {
		return node.getPosition();
	}

	/**
	 * Establece el un nuevo AnchorPoint sobre la imagen local
	 * @param screenAnchor
	 */
	public void setAnchorPoint(CGPoint screenAnchor) {
		node.setAnchorPoint(screenAnchor);
		// Recomputed because the hit rect origin is offset by the anchor in pixels.
		updateHitRect();
	}

	/**
	 * Llama a enter() del controller
	 */
	public void refresh() {
		// controller must be set before this is called.
		controller.enter();
	}
	
	/**
	 * Deja de ejecutar una accion sobre el nodo base
	 */
	public void stopAction(GIActionWrapper actionWrapper) {
		node.stopAction(actionWrapper.getActionNode());
	}
	
	/**
	 * Establece el nuevo escalado sobre la imagen local
	 * @param scalePercentX
	 */
	public void setScaleX(float scalePercentX){
		node.setScaleX(scalePercentX);
	}
	
	/**
	 * Establece el nuevo escalado sobre la imagen local
	 * @param scalePercentY
	 */
	public void setScaleY(float scalePercentY) {
		node.setScaleY(scalePercentY);		
	}
	
	/**
	 * Establece el nuevo angulo de rotacion para la imagen local
	 * @param rotation
	 */
	public void setRotation(float rotation){
		node.setRotation(rotation);
	}
	
	/**
	 * Establece el nuevo alpha para la imagen local
	 * @param opacity
	 */
	public void setOpacity(float opacity) {
		// Truncates, so 200.9 becomes alpha 200. Nodes without CCRGBAProtocol ignore opacity.
		int alpha = (int) opacity;

		if (node instanceof CCRGBAProtocol) {
			((CCRGBAProtocol) node).setOpacity(alpha);
		}
	}

	/**
	 * Corrobora si una accion esta finalizada o no
	 * @param wrapper
	 */
	public boolean isActionFinished(GIActionWrapper wrapper){
		boolean value = true;
		if(wrapper != null){
			if(wrapper.getActionNode() != null){
				// An action counts as unfinished only while it is not done and still has a target.
				// A null wrapper or a null action counts as finished.
				value = (!wrapper.getActionNode().isDone() && (wrapper.getActionNode().getTarget() != null))? false : true;
			}else{
				Log.e(BaseNode.class.getSimpleName(), "Node null in action " + wrapper.getName());
				value = true;
			}
			if(!value){
				Log.e(BaseNode.class.getSimpleName(), "Action " + wrapper.getName() + " not finished");
			}
		}else{
			Log.e(BaseNode.class.getSimpleName(), "Node action null");
		}
		
		return value;
	}
}
