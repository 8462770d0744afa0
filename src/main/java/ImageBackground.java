import java.awt.Component;
import java.awt.Graphics;
import java.awt.Image;

/** A background that draws one image from the origin of the component.
  */

public class ImageBackground extends Background{
      /**
	The image drawn as the background.
        */
      protected Image image;

      /**
	Builds the background of the component with the given image.
        */
      public ImageBackground(Component component, Image image){
            super(component);
            this.image = image;
      }

      /**
	Draws the image at (0,0) in context g.
        @param Graphics g : The Graphics context used to do the drawing.
        */
      public void draw(Graphics g)
      {
            g.drawImage(image, 0, 0, component);
      }
}
